/*
 * Fetches a collection by id on the IO dispatcher and stores it on the view model. It then refills
 * the share form from the collection's title and first event. All of that event's media are marked
 * selected, kept in mediaItems and sent to observers as a Documents event.
 */
package app.ui.sharefield

import app.share.action.DocumentsEvent
import app.share.action.copy
import org.belbezo.evc.android.extensions.formatDate
import kotlinx.coroutines.withContext

internal suspend fun ShareFieldViewModel.fetchCollectionById(collectionId: String) {
    withContext(appDispatchers.ioDispatcher) {
        collection = collectionService.getCollection(collectionId)
        // Nothing is updated when uiModel holds null.
        uiModel.get()?.let { uiModel ->
            val event = collection?.events?.firstOrNull()
            this@fetchCollectionById.uiModel.set(collection?.let { current ->
                val firstEvent = current.events?.firstOrNull()
                uiModel.copy(
                    title = current.title,
                    startDate = firstEvent?.startDate,
                    startDateStr = firstEvent?.startDate?.formatDate(),
                    endDate = firstEvent?.endDate,
                    endDateStr = firstEvent?.endDate?.formatDate(),
                    time = firstEvent?.time ?: "",
                    includeEndDate = firstEvent?.endDate != null,
                    eventLocation = firstEvent?.location ?: "",
                    eventDescription = firstEvent?.narrative ?: "",
                    hasSupportingDocument = !firstEvent?.media.isNullOrEmpty()
                )
            })
            if (event != null) {
                // All media of the first event start out selected
                event.media?.map { media ->
                    media.selected = true
                    // map changes the same media objects, so the selection also shows through the
                    // collection's own event.
                    media
                }?.toMutableList().also { mediaList ->
                    mediaItems = mediaList ?: mutableListOf()
                    mutableEvents.value = DocumentsEvent.Documents(
                        mapper.mapToDocuments(mediaItems, true)
                    )
                }
            }
        }
    }
}
