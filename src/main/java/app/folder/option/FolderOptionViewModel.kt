/*
 * Loads folders for the folder option list and publishes them as FolderOptionState.Loaded on the
 * view model's mutableState. On the IO dispatcher every folder is read, sorted oldest first by
 * createdDate, and mapped to a FolderItem carrying its count as text plus string resources for its
 * count label and category. A create-new-folder row is put first only when step is 1.
 */
package app.folder.option

import app.folder.option.model.FolderOptionItem
import app.folder.option.model.FolderOptionState
import app.folder.repo.model.FolderModel
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.dev.R

internal suspend fun fetchItem(state: FolderOptionViewModel) {
    // The step is read once before switching dispatchers, so the list reflects the step at call
    // time.
    val showCreate = state.step == 1
    withContext(state.dispatchers.ioDispatcher) {
        val items = state.repository.getAllFolders()
            .sortedBy(FolderModel::createdDate)
            .toList()
        val folderItems = buildList {
            if (showCreate) {
                add(
                    FolderOptionItem.NewFolderItem(
                        R.string.folder_option_content_create_new_folder,
                    ),
                )
            }
            addAll(
                items.map {
                    FolderOptionItem.FolderItem(
                        it.id,
                        it.folderName,
                        it.createdDate,
                        it.collectionCount.toString(),
                        if (it.collectionCount == 1) {
                            R.string.document_content_documentation_log
                        } else {
                            R.string.document_content_documentation_logs
                        },
                        // the folder with id "1" is the uncategorized folder
                        if (it.id == "1") {
                            R.string.document_content_uncategorized_folder
                        } else {
                            R.string.document_content_other_folder
                        },
                    )
                },
            )
        }
        state.mutableState.value = FolderOptionState.Loaded(
            folderItems,
        )
    }
}
