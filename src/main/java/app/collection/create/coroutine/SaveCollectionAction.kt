package app.collection.create.coroutine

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
        deviceDescriptor = type.title,
        createdDate = Date().time,
        departmentId = viewModel.viewState.value?.folderId ?: "1",
      )
    collection.events.add(event)

    // A null save result returns early, so no upload rows, audits or update happen.
    val savedCollection = viewModel.collectionService.saveCollection(collection) ?: return
    viewModel.collection = savedCollection
    val auditMessage = viewModel.app.getString(R.string.audit_action_collection_created, collection.title)

    // Each entry gets two upload rows, preview and full file, plus one audit.
    for (item in viewModel.mediaItems) {
      viewModel.fileUploadDao.insertFileUpload(DbFileUploads(fileName = item.previewFileName))
      viewModel.fileUploadDao.insertFileUpload(DbFileUploads(fileName = item.fileName))
      viewModel.userService.insertAudit(
        data,
        3,
        auditMessage,
      )
    }
    // An empty media list still records exactly one creation audit.
    if (viewModel.mediaItems.isEmpty()) {
      viewModel.userService.insertAudit(
        data,
        3,
        auditMessage,
      )
    }
    // Launched in the view model scope, so invoke returns without waiting for the update.
    viewModel.viewModelScope.launch {
      UpdateCollectionCoroutine(viewModel, event1, manageItems = false).invoke()
    }
  }
}
