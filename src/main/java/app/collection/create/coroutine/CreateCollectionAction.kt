/*
 * Saves the form in the view model's UI model as a new collection with one event, then moves the
 * form to its saved state. Three try blocks run in order. The first validates the input and saves
 * on the IO dispatcher. The second sets step 2, logs an audit and relabels the form. The third
 * snapshots the form and reports success. A failure in any block logs the exception, sends the
 * default error message through SetTypeIcon and returns, so later blocks never run.
 */
package app.collection.create.coroutine

import app.collection.ui.state.copy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.security.InvalidParameterException
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.UserData
import app.collection.ui.state.CreateCollectionUiModel
import app.collection.ui.state.CreateCollectionAction as CreateCollectionUiAction
import app.collection.create.coroutine.CreateCollectionViewModel

class CreateCollectionAction(private val viewModel: CreateCollectionViewModel) {

  /**
   * Assigned in the first try block. The second block reads it and is reached only after that
   * assignment succeeded.
   */
  private lateinit var data: UserData

  suspend operator fun invoke() {
    val state: CreateCollectionUiModel? = viewModel.uiModel.get()
    val event: Event? = state?.let {
      Event(
        startDate = it.startDate,
        endDate = it.endDate,
        title = it.title,
        narrative = it.eventDescription,
        location = it.eventLocation,
        time = it.time,
      )
    }
    // With no UI model the event is null and this is skipped; the null event then fails the check
    // below.
    event?.mediaType = viewModel.type.itemTypeId

    try {
      data = EvcApp.currentUser ?: throw Exception("Invalid State")
      val evidenceType = viewModel.selectedType
      if (evidenceType == null) {
        throw InvalidParameterException()
      }

      if (event == null) {
        throw InvalidParameterException()
      } else {
        // Only media not marked removed are attached to the event.
        event.media = viewModel.mediaItems.filter { !it.isRemoved }.toMutableList()
        withContext(Dispatchers.IO) {
          // A save that returns null throws, which lands in the catch below and shows the error
          // message.
          SaveCollectionAction(event, evidenceType, viewModel, data, event).invoke()
        }
      }
    } catch (e: Exception) {
      EvcApp.logException(e, "DocuSAFE:App")
      viewModel.sendUIEvent(
        CreateCollectionUiAction.SetTypeIcon(
          null, R.string.err_msg_default
        )
      )
      return
    }

    try {
      viewModel.step = 2
      val tempCollection = viewModel.uiModel.get()
      // With no UI model here, no audit or relabel happens, but the third block still runs.
      tempCollection?.let { collectionData ->
        viewModel.userService.logAudit(
          data,
          12,
          viewModel.app.getString(
            R.string.audit_action_collection_add_documentation_to,
            collectionData.folderName
          )
        )
        viewModel.uiModel.set(
          collectionData.copy(
            btnTitle = R.string.btn_save,
            showCancel = true,
            documentSavedTitleRes = R.string.create_collection_content_document_saved
          ))
      }
    } catch (e: Exception) {
      EvcApp.logException(e, "DocuSAFE:App")
      viewModel.sendUIEvent(
        CreateCollectionUiAction.SetTypeIcon(
          null, R.string.err_msg_default
        )
      )
      return
    }

    try {
      viewModel.updateSelectionState()
      // Snapshot of the saved form, so leaving it unchanged does not save it again.
      viewModel.savedUiModel = viewModel.uiModel.get()
      viewModel.sendUIEvent(
        CreateCollectionUiAction.SetTypeIcon(
          null, R.string.document_saved
        )
      )
    } catch (e: Exception) {
      EvcApp.logException(e, "DocuSAFE:App")
      viewModel.sendUIEvent(
        CreateCollectionUiAction.SetTypeIcon(
          null, R.string.err_msg_default
        )
      )
      return
    }
  }

}
