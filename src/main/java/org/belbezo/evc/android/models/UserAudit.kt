/*
 * Records one audit entry, whose id and date default to a fresh random UUID and the current time.
 */
package org.belbezo.evc.android.models

import androidx.annotation.Keep
import java.util.Date
import java.util.UUID

@Keep
data class UserAudit(
    val auditId: String = UUID.randomUUID().toString(),
    val auId: String,
    @AuditAction val actionType: Int,
    val date: Date = Date(),
    val rawTitle: String,
    val shareUrl: String? = null,
    val passphrase: String? = null
)
