/*
 * Loads one collection by id from the view model's collection service and fills the form and media
 * list for editing. Form fields come from the collection's first event. That event's media replace
 * the view model's media items and are mapped to items sent as an AddDocuments command. The same
 * media drive the remove, share and saved-time fields. The form then becomes the saved snapshot.
 */
package app.collection.create.coroutine

import app.common.toDisplayDate
import org.belbezo.evc.android.extensions.formatDate
import app.collection.ui.state.copy
import java.util.ArrayList
import org.belbezo.evc.android.dev.R
import app.collection.ui.state.CollectionCommand
import app.collection.create.coroutine.CreateCollectionViewModel

class LoadCollectionAction(private val viewModel: CreateCollectionViewModel, private val collectionId: String) {

  /**
   * Load the collection details (for editing).
   */
  suspend operator fun invoke() {
    viewModel.collection = viewModel.collectionService.getCollection(collectionId)
    // The fetched collection is stored even when there is no UI model to fill.
    val data = viewModel.uiModel.get() ?: return
    val event = viewModel.collection?.events?.firstOrNull()
    val collection = viewModel.collection
    // A null collection keeps the existing view state.
    viewModel.uiModel.set(collection?.let {
      val firstEvent = it.events.firstOrNull()
      // Missing text fields become empty strings, and includeEndDate is true only when the first
      // event has an end date.
      data.copy(
        title = it.title,
        startDate = firstEvent?.startDate,
        startDateStr = firstEvent?.startDate?.let { date -> date.formatDate() },
        endDate = firstEvent?.endDate,
        endDateStr = firstEvent?.endDate?.let { date -> date.formatDate() },
        time = firstEvent?.time ?: "",
        includeEndDate = firstEvent?.endDate != null,
        eventLocation = firstEvent?.location ?: "",
        eventDescription = firstEvent?.narrative ?: "",
      )
    } ?: data)

    // A collection with no events, or none fetched, skips the media, command and snapshot steps.
    if (event != null) {
      // Map the persisted media to UI items
      val media = event.media ?: ArrayList()

      // Update the local Media Models
      viewModel.mediaItems = media.toMutableList()
      // Stored media are saved media, whatever flag they were stored with.
      viewModel.mediaItems.forEach { it.isNew = false }

      val mediaItems = media.run { viewModel.mapper.mapToItems(this) }
      viewModel._commands.value = (CollectionCommand.AddDocuments(mediaItems))

      // Update the Remove Items state
      val selected = viewModel.mediaItems.filter { it.selected && !it.isRemoved }
      // No selected items gives the plain remove title; any other count, such as 2, gives the
      // optional one.
      val removeRes =
        when (selected.size) {
          0 -> R.string.create_collection_content_remove
          else -> R.string.create_collection_content_remove_optional
        }

      val lastUpdated = viewModel.collection?.updatedDate?.let { it.toDisplayDate() }

      viewModel.uiModel.get()?.let { current ->
        viewModel.uiModel.set(current.copy(
          documentSavedTime = when {
            // A null or empty update date yields an empty string, and showDocumentSaved is then
            // false.
            lastUpdated.isNullOrEmpty().not() -> lastUpdated!!
            else -> lastUpdated ?: ""
          },
          selectCount = selected.size.toString(),
          enableShare = viewModel.mediaItems.isNotEmpty(),
          showRemove = selected.size != 0,
          removeTitle = removeRes,
          showDocumentSaved = lastUpdated.orEmpty().isNotEmpty(),
          showCancel = viewModel.collection != null,
        ))
      }

      viewModel.savedUiModel = viewModel.uiModel.get()
    }
  }
}
