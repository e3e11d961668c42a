/*
 * Copies a captured video and its preview into the app's files directory through encryptTo,
 * registers both for upload and adds the item to the pending media. The steps run strictly in
 * order with no catch, so an exception stops the later steps and reaches the caller.
 */
package app.documentation.tasks

import java.io.File
import app.common.encryptTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.data.models.DbFileUploads
import org.belbezo.evc.android.models.MediaFileOutput
import org.belbezo.evc.android.models.MediaItem
import org.belbezo.evc.android.models.base.SingleEvent

class EncryptVideoFileJob(
    private val viewModel: DocumentationViewModel,
    private val previewOutput : MediaFileOutput,
    private val item: MediaItem,
    private val mediaOutput : MediaFileOutput,
) {
    suspend operator fun invoke() {
        viewModel.app.contentResolver.openInputStream(previewOutput.contentUri).use {
            val dest = File(viewModel.app.filesDir, item.previewFileName)
            dest.outputStream().use { outputStream ->
                it.encryptTo(item.previewFileName, outputStream)
                outputStream.flush()
            }
        }
        // The source file is deleted only after its copy has been written and flushed.
        previewOutput.file?.delete()
        viewModel.app.contentResolver.openInputStream(mediaOutput.contentUri).use {
            val dest = File(viewModel.app.filesDir, item.fileName)
            dest.outputStream().use { outputStream ->
                it.encryptTo(item.fileName, outputStream)
                outputStream.flush()
            }
        }
        mediaOutput.file?.delete()
        // The preview and the main file each get their own upload record, keyed by file name.
        viewModel.fileUploadsDao.insertFileUpload(
            DbFileUploads(
                fileName = item.previewFileName
            )
        )
        viewModel.fileUploadsDao.insertFileUpload(
            DbFileUploads(
                fileName = item.fileName
            )
        )
        viewModel.logMediaAdded()
        // pendingMedia and the collection are changed on the main thread, and the posted event
        // carries the pendingMedia list itself.
        withContext(Dispatchers.Main) {
            viewModel.pendingMedia.add(item)
            viewModel.updateCollection(false)
            viewModel.mutableMediaItems.postValue(SingleEvent(viewModel.pendingMedia))
        }
    }
}
