package app.ui.main.video

import d.a.a.a.v0.m.o1.c
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.base.SingleEvent
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

suspend fun decryptVideo(viewModel: MediaPlayerViewModel, fileName: String, destinationFile: File) {

    try {
        viewModel.mutableIsLoading.j(true)

        c.N1(viewModel.appDispatchers.ioDispatcher) {

            val decFile = File(viewModel.application.filesDir, fileName)

            FileInputStream(decFile).use { encryptedFile ->
                FileOutputStream(destinationFile).use { plainFile ->
                    c.N(encryptedFile, fileName, plainFile, false, null, 12)
                }
            }

            viewModel.mutableExportedFile.j(destinationFile)
        }

    } catch (e: Exception) {

        EvcApp.logException(e, "DocuSAFE:App")

        viewModel.mutableShareEvent.j(SingleEvent(viewModel.application.getString(R.string.err_msg_default)))

    } finally {
        viewModel.mutableIsLoading.j(false)
    }
}
