/*
 * Loads every stored folder on the IO dispatcher, turns each into a list item through the mapper,
 * and posts one combined UI model to foldersState. Observers receive it on the main thread because
 * postValue is used from the background context.
 */
package app.main.folder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseEventViewModel
import app.core.AppDispatchers
import app.folder.model.FolderItem
import app.folder.model.FolderUIModel
import app.folder.model.HomeEntry
import app.folder.repo.FolderDao
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.dev.R

class FolderViewModel(
    private val appDispatchers: AppDispatchers,
    private val repository: FolderDao,
    private val mapper: FolderFragmentUtils
) : BaseEventViewModel<HomeEntry>() {

    // region Folders  methods
    val foldersState = MutableLiveData<FolderUIModel>()
    /**
     * Folders are sorted oldest first by createdDate. The count text covers stored folders only,
     * while the item list always starts with NoFolder, so three stored folders give "3" and four
     * items.
     */
    fun fetchFolders() =
        viewModelScope.launch {
            withContext(appDispatchers.ioDispatcher) {
                foldersState.postValue(repository.getAllFolders()
                    .sortedBy { it.createdDate }
                    .map { mapper.mapToFolderItem(it) }
                    .let {
                        FolderUIModel(
                            it.size.toString(),
                            R.string.document_content_folders,
                            false,
                            listOf(FolderItem.NoFolder.INSTANCE) + it
                        )
                    })
            }
        }


}
