/*
 * Builds the encrypted archive for a share. It writes the metadata, collects the given files plus
 * metaData.json into fileList (names) and filePaths (paths), and zips them into zippedMedia. It
 * then removes the metadata file and encrypts the archive under a fresh random selectedPath. The
 * returned code is copied into uploadResult, and the dialog moves to FileEncrypted content. On any
 * exception selectedPath is cleared, so startShareProcess then fails its check instead of using a
 * stale value.
 */
package app.share.upload

import app.common.ZipUtils
import app.share.upload.model.ShareDialogContent
import app.share.upload.model.UploadState
import app.share.upload.model.copy
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R

internal suspend fun InformationShareViewModel.zipFiles(files: List<File>) {
    withContext(Dispatchers.IO) {
        try {
            EvcApp.setLockEnabled(false)

            val information = information
            // metaData.json is added below only if it exists after this call; if it is missing, it
            // is simply left out of the archive.
            writeMetaData(information)

            val metaDataFile = File(app.applicationContext.filesDir, "metaData.json")
            val filePaths = arrayListOf<String>()

            // fileList is cleared so a repeated call carries no names from an earlier archive;
            // startShareProcess passes this list to uploadRecord.
            fileList.clear()
            filePaths.clear()
            files.forEach {
                fileList.add(it.name)
                filePaths.add(it.path)
            }

            if (metaDataFile.exists()) {
                fileList.add(metaDataFile.name)
                filePaths.add(metaDataFile.path)
            }

            selectedPath = UUID.randomUUID().toString()
            val archiveFile =
                File(app.applicationContext.filesDir, "zippedMedia")

            // Any archive left by an earlier call is removed before zipping into the same name.
            if (archiveFile.exists()) {
                archiveFile.delete()
            }
            ZipUtils.zipFiles(filePaths, archiveFile)

            //delete meta File
            metaDataFile.delete()

            // The non-null assertion holds because selectedPath was assigned a new UUID a few
            // lines above.
            val encryptedCode = encryptFile(archiveFile, selectedPath!!)


            // If uploadResult holds null, the encrypted code is not stored anywhere.
            uploadResult.get()?.let {
                uploadResult.set(it.copy(encryptedCode = encryptedCode))
            }

            shareUrl.set(
                ShareDialogContent.FileEncrypted(
                    R.string.share_upload_content_file_encrypted,
                    R.drawable.ic_encrypted,
                    R.string.share_upload_content_you_are_about_to_share,
                    R.string.share_upload_content_share_with_recipient, null, null, 48
                )
            )
        } catch (exception: Exception) {
            selectedPath = null
            EvcApp.logException(exception, "DocuSAFE:App")
            sendUIEvent(UploadState.Progress(R.string.err_msg_default))
        } finally {
            EvcApp.setLockEnabled(true)
        }
    }
    // This function only turns the upload state off; it never turns it on itself.
    sendUIEvent(UploadState.Toggled(false))
}
