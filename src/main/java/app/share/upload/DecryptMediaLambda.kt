/*
 * Decrypts each media item of the view model's information into a new file and then zips the
 * results, with a toggled upload state around the work. Decryption and zipping run on
 * Dispatchers.IO. Any Exception is logged and reported as an error Progress state, and files
 * decrypted before it are not zipped. Toggled(false) is sent after withContext returns, on both
 * the success and the caught-error paths.
 */
package app.share.upload

import androidx.lifecycle.viewModelScope
import app.share.upload.model.UploadState
import app.common.decryptFile
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R

class DecryptMediaLambda(private val viewModel: InformationShareViewModel) {
    suspend fun run() {
        viewModel.sendUIEvent(UploadState.Toggled(true))
        withContext(Dispatchers.IO){
            val decryptedFiles = ArrayList<File>()
            // The context is read once. If it is null, the loop is skipped and zipFiles receives
            // an empty list.
            val weakFunctionContext = WeakReference(viewModel.app.applicationContext)
            try{
                val context = weakFunctionContext.get()
                if(context != null) {
                    for(media in viewModel.information.mediaList) {
                        // The extension comes from the media type, and video is checked first. For
                        // example, an item that is neither video nor audio becomes a .jpg file.
                        val decryptedFile = viewModel.createMediaFile(media.run {
                                                        if (isVideo()) ".mp4"
                                                        else if (isAudio()) ".mp3"
                                                        else ".jpg"
                                                    })
                        // The encrypted source is read from filesDir under media.fileName, and the
                        // same name is passed to decryptFile.
                        val encryptedFile = File(context.filesDir, media.fileName)
                        // Both use blocks close their streams even when decryptFile throws.
                        FileInputStream(encryptedFile).use { encryptedFileInputStream ->
                            FileOutputStream(decryptedFile).use { outputStream ->
                                decryptFile(
                                    encryptedFileInputStream, media.fileName, outputStream, true
                                )
                                outputStream.flush()
                            }
                        }
                        // A file is added only after both streams have closed without an
                        // exception.
                        decryptedFiles.add(decryptedFile)
                    }
                }
                // Zipping finishes before Toggled(false) is sent.
                viewModel.zipFiles(decryptedFiles)
            }
            catch (e: Exception){
                EvcApp.logException(e, "DocuSAFE:App")
                // The error is surfaced as a Progress state that carries the default error string
                // resource.
                viewModel.sendUIEvent(UploadState.Progress(R.string.err_msg_default))
            }
        }
        viewModel.sendUIEvent(UploadState.Toggled(false))
    }
}
