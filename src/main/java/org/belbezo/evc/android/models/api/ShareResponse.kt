/*
 * Answer to a share request: its id, web app URL and the targets for the evidence zip and
 * manifest, all nullable.
 */
package org.belbezo.evc.android.models.api

import androidx.annotation.Keep

@Keep
data class ShareResponse(
    val shareId: String?,
    val webAppUrl: String?,
    val evidenceZipFile: S3Ojbect?,
    val manifestFile: S3Ojbect?
)
