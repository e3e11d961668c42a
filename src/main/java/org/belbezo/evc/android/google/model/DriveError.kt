/*
 * One entry of GoogleDriveError.errors; all fields are nullable and default to null.
 */
package org.belbezo.evc.android.google.model

import androidx.annotation.Keep

@Keep
data class DriveError(
    val domain: String? = null,
    val reason: String? = null,
    val message: String? = null,
    val locationType: String? = null,
    val location: String? = null
)
