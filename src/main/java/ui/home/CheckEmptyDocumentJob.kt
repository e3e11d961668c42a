/*
 * Prepares home-screen data through the HomeViewModel it is given. run waits on the IO dispatcher
 * until a default folder with id "1" exists, then starts two coroutines in the view model's scope.
 * One builds the resource and folder events and stores them in sharedFolderFlow. The other follows
 * the signed-in user's audits and writes the newest date into stateHolder.
 */
package ui.home

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.folder.option.model.FolderOptionItem
import app.folder.repo.model.FolderModel
import app.home.model.HomeEvent
import app.home.model.HomeUIModel
import app.home.model.ListState
import app.home.model.Resource
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R

class CheckEmptyDocumentJob(private val viewModel: HomeViewModel) {
    /**
     * run returns once both coroutines are launched, not when they finish; their work is cancelled
     * along with the view model's scope.
     */
    suspend fun run() {
        withContext(viewModel.appDispatchers.ioDispatcher) {
            val folder = viewModel.repository.findFolderById("1")
            // The folder is created only when it is missing, with the current epoch-millisecond
            // time as text.
            if (folder == null) {
                viewModel.repository.saveFolder(
                    FolderModel(
                        "1",
                        "Uncategorized",
                        "${Date().time}",
                        0
                    )
                )
            }
        }

        // Load collection folders and resources
        viewModel.viewModelScope.launch {
            withContext(viewModel.appDispatchers.ioDispatcher) {
                val resourceData = viewModel.resourceRepository.getResources(
                    true,
                    viewModel.appContext
                )

                val sliderList = resourceData?.newResource?.sliderResourceList

                val folders = viewModel.repository.getAllFolders().sortedBy { it.createdDate }
                // listFolders is false only when exactly one folder is stored, such as just the
                // default one; zero folders, or two or more, make it true.
                val listFolders = folders.size != 1

                // A null response or slider list gives an empty resource list instead of failing,
                // and a null imageName becomes an empty string.
                val resources =
                    sliderList?.map {
                        Resource(
                            it.title,
                            it.imageName ?: "",
                            it.action,
                            it.contentType
                        )
                    }
                        ?: emptyList()

                val folderItems = buildList {
                    // With a single folder, a create-new-folder option leads the list and the
                    // heading uses the "your folders" text with the flag false; otherwise only
                    // stored folders follow the "recent folders" heading.
                    if (!listFolders) {
                        add(
                            FolderOptionItem.NewFolderItem(
                                R.string.folder_option_content_create_new_folder
                            )
                        )
                    }
                    addAll(folders.map { it.toFolderOptionItem() })
                }

                // Six events in a fixed order: resources heading, resources, loading marker,
                // folders heading, folders, and a closing empty event.
                val events = listOf(
                    HomeEvent.NavigateAction(
                        R.string.home_content_resources,
                        false,
                        "EVIDENCES:VIEW_ALL_RESOURCES"
                    ),
                    HomeEvent.ResourceListEvent(resources),
                    HomeEvent.LoadingEvent.INSTANCE,
                    HomeEvent.NavigateAction(
                        if (listFolders) R.string.home_content_recent_folders else R.string.home_content_your_folders,
                        listFolders,
                        "EVIDENCES:VIEW_ALL_FOLDERS"
                    ),
                    HomeEvent.FolderListEvent(folderItems),
                    HomeEvent.EmptyEvent.INSTANCE
                )

                viewModel.sharedFolderFlow.value = ListState.ItemsState(events)
            }
        }

        // Load last activity date
        viewModel.viewModelScope.launch {
            // Without a signed-in user this coroutine ends and the activity date never loads.
            val user = EvcApp.currentUser ?: return@launch
            // Each emission re-sorts the whole audit list, so new audits keep updating the date
            // while the view model lives. For example, epoch 0 read in a UTC zone is shown as
            // 01/01/1970.
            viewModel.userService.auditDao.observeByAuId(user.auId).asFlow().collect { list ->
                val sortedList = list.sortedBy { it.createdDate }
                // After the ascending sort, last() is the newest audit. An empty list leaves the date
                // unset.
                val activityDate = sortedList.lastOrNull()?.createdDate ?: return@collect
                // The update applies only when a state already exists. The date is taken as a
                // calendar day of the device's time zone.
                viewModel.stateHolder.get()?.let { state ->
                    viewModel.stateHolder.set(HomeUIModel(
                        Instant.ofEpochMilli(activityDate)
                            .atZone(ZoneId.systemDefault())
                            .toLocalDate()
                            .format(DateTimeFormatter.ofPattern("MM/dd/yyyy")),
                        state.recentActivityTitle,
                        state.firstName,
                        state.firstNameRes
                    ))
                }
            }
        }
    }
}
