/*
 * Runs a share upload on the IO dispatcher with the app lock disabled and a loading indicator
 * shown, and restores both in finally whatever the outcome. It needs a current user plus the
 * shareKey and shareId that zipFilesInner stores on the view model, so the zip step must run
 * first. A missing value, or any exception from the upload, is logged and posted as false on
 * successEvent.
 */
package app.share.coroutines

import java.security.InvalidParameterException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.models.base.SingleEvent

suspend fun ShareUploadViewModel.startShareProcess(
    itemName: String,
    documentPassword: String,
    recipientName: String,
    recipientEmail: String
) {
    try {
        EvcApp.setLockEnabled(false)
        loadingEvent.postValue(SingleEvent(true))

        val currentUser = EvcApp.currentUser ?: throw Exception("Invalid State")
        val shareKey = shareKey ?: throw InvalidParameterException()
        val shareId = shareId ?: throw InvalidParameterException()

        withContext(Dispatchers.IO) {
            startShareUpload(
                shareKey = shareKey,
                shareId = shareId,
                itemName = itemName,
                user = currentUser,
                password = documentPassword,
                recipientName = recipientName,
                recipientEmail = recipientEmail
            )
        }
    } catch (e: Exception) {
        EvcApp.logException(e, "DocuSAFE:App")
        successEvent.postValue(SingleEvent(false))
    } finally {
        EvcApp.setLockEnabled(true)
        loadingEvent.postValue(SingleEvent(false))
    }
}
