/*
 * Describes a share: its salt, an optional encrypted shared secret, the zip's member file names
 * and its recipients.
 */
package org.belbezo.evc.android.models.api

import androidx.annotation.Keep

@Keep
data class ShareManifest(
    val encryptedSharedSecret: String?,
    val salt: String,
    val zipMemberFileNames: List<String>,
    val recipients: List<Recipient>
)
