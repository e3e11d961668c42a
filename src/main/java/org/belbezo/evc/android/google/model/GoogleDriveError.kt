package org.belbezo.evc.android.google.model

import androidx.annotation.Keep

/**
 * Error response from the Google Drive API.
 */
@Keep
data class GoogleDriveError(
    val errors: List<DriveError> = emptyList(),
    val code: Int = 0,
    val message: String? = null
)
