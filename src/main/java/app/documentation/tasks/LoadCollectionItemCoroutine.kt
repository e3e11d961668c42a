/*
 * Fetches the collection into the view model and matches the requested item type against the
 * already loaded types. On success it posts loading off and a one-shot saved event.
 */
package app.documentation.tasks

import app.common.evidenceTypeIndex
import org.belbezo.evc.android.models.base.SingleEvent

internal class LoadCollectionItemCoroutine(
    private val viewModel: DocumentationViewModel,
    private val collectionId: String,
    private val itemTypeKey: String?
) {

    suspend operator fun invoke() {
        viewModel.collection = viewModel.collectionService.getCollection(collectionId)

        val itemTypes = viewModel.mutableItemTypes.value
        // If the types have not loaded yet (null), matching is skipped and the saved event is
        // still posted.
        if (itemTypes != null) {
            val itemType = itemTypes.find {
                // A null key matches nothing, so when types are present a null key ends at the
                // early return.
                itemTypeKey != null && it.itemTypeId == evidenceTypeIndex(itemTypeKey, viewModel.app)
            }
            if (itemType != null) {
                viewModel.itemType = itemType
            } else {
                // Returning here posts neither loading false nor the saved event.
                return
            }
        }

        viewModel.mutableLoading.postValue(false)
        viewModel.mutableSaved.postValue(SingleEvent(true))
    }
}
