package app.collection.create.coroutine

import java.io.File
import java.util.Date
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.belbezo.evc.android.data.models.DbFileUploads
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.EvidenceItemType
import org.belbezo.evc.android.models.UserData
import app.collection.create.coroutine.CreateCollectionViewModel

class SaveCollectionAction(private val event: Event, private val type: EvidenceItemType, private val viewModel: CreateCollectionViewModel, private val data: UserData, private val event1: Event) {

  suspend operator fun invoke() {
    val collection =
      Collection(
        title = event.title,
        eventType = type.title,
        createdDate = Date().time,
        folderId = viewModel.uiModel.get()?.folderId ?: "1",
      )
    collection.events.add(event)

    // A null save result throws, so no upload rows, audits or update happen and the error shows.
    val savedCollection = viewModel.collectionService.saveCollection(collection) ?: throw Exception("Not saved")
    viewModel.collection = savedCollection
    val auditMessage = viewModel.app.getString(R.string.audit_action_collection_created, collection.title)

    // Each kept new entry gets two upload rows, preview (when its file exists) and full file.
    for (item in viewModel.mediaItems.filter { !it.isRemoved && it.isNew }) {
      if (File(viewModel.app.filesDir, item.previewFileName).isFile)
      viewModel.fileUploadsDao.insertFileUpload(DbFileUploads(fileName = item.previewFileName))
      viewModel.fileUploadsDao.insertFileUpload(DbFileUploads(fileName = item.fileName))
      // Queued once: a later save does not queue it again.
      item.isNew = false
    }
    // One creation audit, whatever the number of media.
    run {
      viewModel.userService.logAudit(
        data,
        3,
        auditMessage,
      )
    }
    // Launched in the view model scope, so invoke returns without waiting for the update.
    viewModel.viewModelScope.launch {
      UpdateCollectionCoroutine(viewModel, event1, updateViewModelState = false).invoke()
    }
  }
}
