/*
 * Decrypts a stored video into a destination file and reports loading, the result or an error
 * through the view model's live data.
 */
package app.ui.main.video

import app.common.decryptFile
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.base.SingleEvent
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

suspend fun decryptVideo(viewModel: MediaPlayerViewModel, fileName: String, destinationFile: File) {

    try {
        viewModel.mutableIsLoading.postValue(true)

        // The file work runs on the IO dispatcher, and postValue lets the live data be updated off
        // the main thread.
        withContext(viewModel.appDispatchers.ioDispatcher) {

            val decFile = File(viewModel.getApplication<android.app.Application>().filesDir, fileName)

            FileInputStream(decFile).use { encryptedFile ->
                FileOutputStream(destinationFile).use { plainFile ->
                    decryptFile(encryptedFile, fileName, plainFile)
                }
            }

            viewModel.mutableExportedFile.postValue(destinationFile)
        }

    } catch (e: Exception) {

        // Any exception, including a missing source file, ends here: it is logged and a default
        // error message is posted.
        EvcApp.logException(e, "DocuSAFE:App")

        viewModel.mutableShareEvent.postValue(SingleEvent(viewModel.getApplication<android.app.Application>().getString(R.string.err_msg_default)))

    } finally {
        // Loading is cleared on both success and failure.
        viewModel.mutableIsLoading.postValue(false)
    }
}
