/*
 * Pairs a nullable put-object URL with the nullable content type that goes with it.
 */
package org.belbezo.evc.android.models.api

import androidx.annotation.Keep

@Keep
data class S3Ojbect(
    val s3PutObjectUrl: String?,
    val contentType: String?
)
