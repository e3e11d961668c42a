/*
 * Retrofit API that posts a share id and optional zip file metadata to the shares endpoint and
 * returns the raw response, so callers inspect status and a nullable body.
 */
package org.belbezo.evc.android.api.share

import androidx.annotation.Keep
import org.belbezo.evc.android.models.api.ShareResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ShareService {
    @POST("shares")
    suspend fun createShare(@Body wrapper: CreateShareWrapper): Response<ShareResponse?>

    @Keep
    data class CreateShareWrapper(val shareId: String?, val evidenceZipFile: ZipFileMetaData?)

    @Keep
    data class ZipFileMetaData(val filename: String?, val contentType: String = "application/octet-stream")
}
