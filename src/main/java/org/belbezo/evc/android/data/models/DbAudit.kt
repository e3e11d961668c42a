/*
 * Immutable record whose auditId defaults to a random UUID string, createdDate to current epoch
 * milliseconds, rawTitle to empty text, and shareUrl and passphrase to null.
 */
package org.belbezo.evc.android.data.models

import java.util.Date
import java.util.UUID

data class DbAudit(
    val auditId: String = UUID.randomUUID().toString(),
    val auId: String,
    val type: Int,
    val createdDate: Long = Date().time,
    val rawTitle: String = "",
    val shareUrl: String? = null,
    val passphrase: String? = null
)
