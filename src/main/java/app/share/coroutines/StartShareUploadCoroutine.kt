/*
 * Does the network half of a share. It asks for a share record, uploads the encrypted archive
 * named by shareId from filesDir, then uploads the manifest with the salt, password, selectedFiles
 * and one recipient. The local archive is deleted whatever either upload returned. The result is
 * recorded as an audit entry, code 5 on success and 6 on failure, and posted on successEvent.
 */
package app.share.coroutines

import java.io.File
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.UserData
import org.belbezo.evc.android.models.api.Recipient
import org.belbezo.evc.android.models.base.SingleEvent

suspend fun ShareUploadViewModel.startShareUpload(
    shareKey: String,
    shareId: String,
    itemName: String,
    user: UserData,
    password: String,
    recipientName: String,
    recipientEmail: String
) {
    // A share the server did not create is logged and reported as a failed share.
    val shareResponse = fetchShare(shareKey, shareId) ?: run {
        userService.logAudit(user, 6, application.getString(R.string.audit_action_share_failed))
        successEvent.postValue(SingleEvent(false))
        return
    }
    errorEvent.postValue(SingleEvent(shareResponse.webAppUrl))
    val archive = File(application.applicationContext.filesDir, shareId)
    //Upload file to S3
    var uploaded = false
    // If the response has no archive upload URL, uploaded stays false and the share ends as a
    // failure.
    shareResponse.evidenceZipFile?.s3PutObjectUrl?.let {
        uploaded = uploadFile(it, archive)
    }
    //Upload manifest to S3 only after a successful archive upload
    var success = false
    // The manifest upload is skipped when the archive upload returned false, so success stays
    // false.
    if (shareResponse.manifestFile?.s3PutObjectUrl != null && uploaded) {
        val archiveUrl = shareResponse.manifestFile.s3PutObjectUrl
        val recipient = listOf(Recipient(name = recipientName, emailAddress = recipientEmail))
        success = uploadFiles(archiveUrl, salt, password, selectedFiles, recipient)
    }
    //delete archive
    archive.delete()

    //Audit
    if (uploaded && success) {
        val auditNote = application.getString(R.string.audit_action_share_success, itemName)
        val url = shareResponse.webAppUrl
        userService.addAuditEntry(user, 5, auditNote, url, password)
        successEvent.postValue(SingleEvent(true))

    } else {
        val auditNote = application.getString(R.string.audit_action_share_failed)
        userService.logAudit(user, 6, auditNote)
        successEvent.postValue(SingleEvent(false))
    }
}
