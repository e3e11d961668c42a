/*
 * Drives the folder creation screen, where the screen fills state with a CreateFolderUiModel and
 * the click handlers turn it into one-off UI events through sendUIEvent. Learn-more
 * force-refreshes resources and emits OpenUrl. Save needs a signed-in user, inserts the folder on
 * the IO dispatcher, records an audit entry and then emits either Cancel or Submit.
 */
package app.folder.create

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.collection.service.UserService
import app.core.AppDispatchers
import app.folder.create2.CreateFolderEvent
import app.folder.create2.CreateFolderUiModel
import app.folder.repo.FolderDao
import app.resource.repository.ResourceRepository
import app.base.BaseEventViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R

class CreateFolderViewModel(
    private val appContext: Application,
    private val appDispatchers: AppDispatchers,
    private val repository: FolderDao,
    private val resourceRepository: ResourceRepository,
    private val userService: UserService,
) : BaseEventViewModel<CreateFolderEvent>() {
    val state: ObservableField<CreateFolderUiModel> = ObservableField()

    fun onLearnMoreClicked() = viewModelScope.launch {
        val resources = resourceRepository.getResources(forceRefresh = true, context = appContext)
        // When no resources come back, no event is sent and the click does nothing.
        resources?.let {
            sendUIEvent(
                CreateFolderEvent.OpenUrl(
                    it.learnMoreOnFolders,
                ),
            )
        }
    }

    fun onSaveClicked(isCancel: Boolean) = viewModelScope.launch {

        // This is checked before any work, so a missing user fails the coroutine without inserting
        // a folder.
        val user = EvcApp.currentUser ?: throw Exception("Invalid State")

        val uiModel = state.get()
        withContext(appDispatchers.ioDispatcher) {

            // A null model or empty name becomes "Untitled"; a name of only spaces is kept,
            // because only emptiness is tested.
            val folderName = uiModel?.folderName?.takeIf { it.isNotEmpty() } ?: "Untitled"

            val uiMsg = appContext.getString(
                R.string.audit_action_folder_created, folderName,
            )

            repository.insertFolder(folderName).also {

                // 12 is the audit action code recorded for a created folder
                userService.logAudit(
                    userData = user,
                    actionType = 12,
                    rawTitle = uiMsg,
                )

                // Even on cancel the folder is already inserted and audited; only the emitted
                // event differs.
                if (isCancel) {
                    sendUIEvent(CreateFolderEvent.Cancel.INSTANCE)
                } else it?.let {
                    sendUIEvent(
                        CreateFolderEvent.Submit(
                            it.folderName,
                            it.id,
                        ),
                    )
                }
            }
        }
    }
}
