/*
 * Runs the share once an archive exists, with the app lock off on the IO dispatcher. It asks
 * shareFile for a share, posts its web link, and uploads the zipped media to the returned put URL.
 * Only if that upload succeeds does it upload the record with the recipient's mail and pin code.
 * Both uploads must succeed to write the success audit entry and set FileShared dialog content.
 * Any other outcome logs a failed-share audit or an exception and emits the default error. It
 * reads selectedPath and fileList as zipFiles leaves them, plus archiveName and encryptionKey.
 */
package app.share.upload

import app.share.upload.model.ShareDialogContent
import app.share.upload.model.UploadState
import java.io.File
import java.security.InvalidParameterException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.api.Recipient
import org.belbezo.evc.android.models.base.SingleEvent

internal suspend fun InformationShareViewModel.startShareProcess(
    recipientPhone: String,
    recipientMail: String,
    recipientName: String,
    recipientPinCode: String
) {
    // The upload state is shown before any work and turned off once the IO block ends, including
    // after the early return for a share that was not created.
    sendUIEvent(UploadState.Toggled(true))

    withContext(Dispatchers.IO) {
        // Both flags start false, so any skipped step, such as a missing put URL, falls to the
        // failure branch below.
        var linkCreationSuccess = false
        var recipientAddSuccess = false

        try {
            // The lock stays off for the whole block and is re-enabled in finally, even when a
            // step throws.
            EvcApp.setLockEnabled(false)
            val user = EvcApp.currentUser ?: throw Exception("Invalid State")

            // A missing path or archive name throws, and the catch turns that into the default
            // error message.
            val selectedPath = selectedPath ?: throw InvalidParameterException()
            val archiveName = archiveName ?: throw InvalidParameterException()

            // A share the server did not create is logged and reported as a failed share.
            val result = shareFile(selectedPath, archiveName) ?: run {
                userService.logAudit(user, 6, app.getString(R.string.audit_action_share_failed))
                sendUIEvent(UploadState.Progress(R.string.err_msg_default))
                return@withContext
            }
            // The web link is posted as soon as the share exists, before any upload, so it is
            // posted even if the uploads later fail.
            messageEvent.postValue(SingleEvent(result.webAppUrl))

            val zipedMedia = File(app.applicationContext.filesDir, archiveName)
            // Without a media put URL, linkCreationSuccess stays false and the record upload is
            // skipped.
            val medialUrl = result.evidenceZipFile?.s3PutObjectUrl

            if (medialUrl != null) {
                linkCreationSuccess = uploadFile(medialUrl, zipedMedia)
            }

            val recordUrl = result.manifestFile?.s3PutObjectUrl
            // A null encryptionKey throws here and goes to the catch, which skips the delete of
            // the local archive below.
            if (recordUrl != null && linkCreationSuccess) {
                val recipientList = listOf(Recipient(recipientMail, recipientPinCode))
                recipientAddSuccess = uploadRecord(
                    recordUrl,
                    encryptionKey ?: throw InvalidParameterException(),
                    recipientName,
                    fileList,
                    recipientList
                )
            }

            // The local archive is deleted whether or not the uploads succeeded, but only if
            // nothing threw before this point.
            zipedMedia.delete()

            // For example, a media upload that returns true with a record upload that returns
            // false still takes the failure branch.
            if (linkCreationSuccess && recipientAddSuccess) {
                val finishMessage = app.getString(
                    R.string.audit_action_share_with_success,
                    recipientPhone,
                    recipientMail
                )
                userService.addAuditEntry(
                    user, 5, finishMessage, result.webAppUrl, recipientName
                )
                shareUrl.set(
                    ShareDialogContent.FileShared(
                        R.string.share_upload_content_file_shared,
                        R.drawable.ic_share_mail,
                        null,
                        R.string.share_upload_content_send_unlock_code,
                        R.string.share_upload_content_for_add_security, null, 32
                    )
                )
            } else {
                val failMessage = app.getString(R.string.audit_action_share_failed)
                userService.logAudit(user, 6, failMessage)
                // error
                sendUIEvent(UploadState.Progress(R.string.err_msg_default))
            }
        } catch (exception: Exception) {
            // This path writes no audit entry; it only logs the exception and reports the default
            // error.
            EvcApp.logException(exception, "DocuSAFE:App")
            sendUIEvent(UploadState.Progress(R.string.err_msg_default))
        } finally {
            EvcApp.setLockEnabled(true)
        }
    }
    sendUIEvent(UploadState.Toggled(false))
}
