/*
 * Deletes a stored collection and its media files, then has the view model refresh.
 * DeleteCollectionJob resolves the id, gathers the media and runs DeleteCollectionWorker on the IO
 * dispatcher. The worker switches to Main for view model updates. Failures are logged and shown as
 * the default error message, and the loading flag is reset in the finally block.
 */
package app.documentation.tasks

import java.io.File
import app.core.PreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.MediaItem
import org.belbezo.evc.android.models.UserData
import org.belbezo.evc.android.models.base.SingleEvent

class DeleteCollectionJob(
    private val viewModel: DocumentationViewModel,
    private val collectionId: String? = null
) {
    suspend operator fun invoke() {
        // An explicit id wins; otherwise the loaded collection's id is used. With neither, the
        // method returns before the loading flag is set.
        val collectionId = collectionId ?: viewModel.collection?.collectionId ?: return
        viewModel.mutableLoading.value = true
        // Media are known only when the loaded collection is the one being deleted, and only the
        // first event's media are taken; otherwise no files are removed.
        val mediaItems = viewModel.collection?.takeIf { it.collectionId == collectionId }?.events?.firstOrNull()?.media
        try {
            val user = EvcApp.currentUser ?: throw Exception("Invalid State")
            withContext(Dispatchers.IO) {
                DeleteCollectionWorker(
                    viewModel,
                    collectionId,
                    user,
                    mediaItems,
                ).invoke()
            }
        }catch (e: Exception) {
            EvcApp.logException(e, "DocuSAFE:App")
            val errMsg = viewModel.app.getString(R.string.err_msg_default)
            viewModel.mutableMessage.value = SingleEvent(errMsg)
        }finally {
            viewModel.mutableLoading.value = false
        }

    }

    class DeleteCollectionWorker(
        private val viewModel: DocumentationViewModel,
        private val collectionId: String,
        private val user: UserData,
        private val mediaItems: List<MediaItem>?
    ){
        suspend operator fun invoke() {
            // The collection is fetched before deletion so its title is still available for the
            // audit text; a null result gives an empty title.
            val collection = viewModel.collectionService.getCollection(collectionId)
            // If deletion reports failure, the filter is reapplied and no audit entry, selection
            // change, file removal or saved event follows.
            if(!viewModel.collectionService.deleteCollection(collectionId)){
                withContext(Dispatchers.Main) { viewModel.setFilter(PreferencesStore.sharedInstance) }
                return
            }
            val title = collection?.title.orEmpty()
            viewModel.userService.logAudit(
                user,
                3,
                viewModel.app.getString(R.string.audit_action_collection_deleted, title)
            )
            viewModel.clearSelection()
            // Each media file is looked up by name in the app's files directory and deleted only
            // if it exists.
            mediaItems?.forEach { item ->
                File(viewModel.app.filesDir, item.fileName).also {
                    if(it.exists()){
                        it.delete()
                    }
                }
            }
            withContext(Dispatchers.Main) {
            viewModel.mutableSaved.value = SingleEvent(true)
            viewModel.setFilter(PreferencesStore.sharedInstance)
            }
        }
    }
}
