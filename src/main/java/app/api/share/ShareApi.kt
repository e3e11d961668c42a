/*
 * Creates a share by sending the address, with the metadata nested as zip-file metadata, through
 * apiCall. The service response comes back as a Result, and a null body yields a Success holding
 * null.
 */
package app.api.share

import app.api.base.BaseApi
import app.api.base.Result
import org.belbezo.evc.android.api.share.ShareService
import org.belbezo.evc.android.models.api.ShareResponse

class ShareApi(private val shareService: ShareService) : BaseApi() {
    suspend fun generateShare(address: String, metadata: String): Result<ShareResponse?> =
        apiCall {
            shareService.createShare(
                ShareService.CreateShareWrapper(
                    address,
                    ShareService.ZipFileMetaData(
                        metadata
                    )
                )
            )
        }
}
