/*
 * Replaces the collection event whose media type matches the selected type with the given event,
 * then saves the collection on the IO dispatcher. The audit entry is written only when
 * updateViewModelState is true and the service returns a result. Exceptions, including a missing
 * current user, are logged and not rethrown.
 */
package app.collection.create.coroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.UserData

class UpdateCollectionCoroutine(
    private val viewModel: CreateCollectionViewModel,
    private val evidenceItem: Event,
    private val updateViewModelState: Boolean
) {

    suspend operator fun invoke() {
        val collection = viewModel.collection ?: return
        val eventType = viewModel.selectedType
        // With no selected type this matches an event whose mediaType is null; with no match it
        // returns before touching the collection.
        val existingItem = collection.events.firstOrNull { it.mediaType == eventType?.itemTypeId } ?: return
        evidenceItem.media = ArrayList(viewModel.mediaItems.filter { !it.isRemoved })
        collection.title = evidenceItem.title
        // The replacement is appended, so it moves to the end of the events list.
        collection.events.remove(existingItem)
        collection.events.add(evidenceItem)
        try {
            val user = EvcApp.currentUser ?: throw Exception("Invalid State")
            withContext(Dispatchers.IO) {
                UpdateCollectionNotifyCoroutine(
                    viewModel,
                    collection,
                    updateViewModelState,
                    user
                ).invoke()
            }
        } catch (ex: Exception) {
            // The caller gets no error signal; the failure only reaches the exception log.
            EvcApp.logException(ex, "DocuSAFE:App")
        }
    }

    private class UpdateCollectionNotifyCoroutine(
        private val viewModel: CreateCollectionViewModel,
        private val collection: Collection,
        private val updateViewModelState: Boolean,
        private val loggedInUser: UserData
    ) {

        suspend operator fun invoke() {
            val response = viewModel.collectionService.updateCollection(collection) ?: return
            if (updateViewModelState) {
                viewModel.userService.logAudit(
                    loggedInUser,
                    3,
                    viewModel.app.getString(R.string.audit_action_collection_updated, response.title)
                )
            }
        }
    }
}
