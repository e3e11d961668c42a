/*
 * Immutable value pairing a file name with its secureKey string.
 */
package org.belbezo.evc.android.glidemodules

import androidx.annotation.Keep

@Keep
data class EncryptedFileWrapper(
    val fileName: String,
    val secureKey: String
)
