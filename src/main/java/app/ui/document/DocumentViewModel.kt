/*
 * Holds the subject and an observable document model for one folder screen. fetchCollections reads
 * document types and collections on the IO dispatcher, sorts the collections by creation date and
 * builds the list model from them. openDocument hands off to DisplayEditNavigator, which reads
 * subjectId and subjectName when it sends its UI event.
 */
package app.ui.document

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.base.BaseEventViewModel
import app.core.AppDispatchers
import app.core.PreferencesStore
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import app.resource.repository.CollectionRepository
import app.resource.repository.ResourceRepository
import app.ui.document.model.DocumentListItem
import app.ui.document.model.DocumentModel
import app.ui.document.model.FolderListItem

/**
 * The UI events of this view model are folder list items, such as the FolderItem that
 * DisplayEditNavigator sends.
 */
private typealias UIEvent = FolderListItem

class DocumentViewModel
constructor(
    val appContext: Application,
    val appDispatchers: AppDispatchers,
    val collectionRepository: CollectionRepository,
    val resourceRepository: ResourceRepository,
    val mapper: DocumentUtils,
    val datastore: PreferencesStore,
) : BaseEventViewModel<UIEvent>() {

    // A null subject id or name reaches the sent event as an empty string.
    var subjectId: String? = null
    var subjectName: String? = null
    // Each fetchCollections call sets a new model here from the IO dispatcher, replacing the old
    // one.
    val model = ObservableField<DocumentModel>()

    init {
        // The collection service reads the signed-in user's keys, so it gets that user before any
        // collection call (as DocumentationViewModel does).
        EvcApp.currentUser?.let { collectionRepository.collectionService.storeUserData(appContext, it) }
    }

    /**
     * Opens a documentation log of this folder for editing, once DisplayEditNavigator has found
     * its document type.
     */
    fun openDocument(documentTypeTitle: String, documentId: String) = viewModelScope.launch {
        DisplayEditNavigator(this@DocumentViewModel, documentTypeTitle, documentId).navigate()
    }

    fun fetchCollections(folderId: String) = viewModelScope.launch {
        withContext(appDispatchers.ioDispatcher) {
            val rs = resourceRepository.getDocumentTypes(true, appContext)
            // With no result, no type matches, so every item falls back to the ic_folder image.
            val documentTypes = rs?.documentTypes ?: emptyList()
            // The first field is the collection count, so three collections give "3". Items keep
            // the created-date order.
            model.set(collectionRepository.loadCollectionByFolderId(folderId)
                .sortedBy { it.createdDate }
                .toList()
                .let { collections ->
                    DocumentModel(
                        collections.size.toString(),
                        R.string.document_content_documentation_logs,
                        // the uncategorized hint applies to folder "1" until it has been checked
                        folderId == "1" && !datastore.preferences.getBoolean("DocuSAFE:CheckUncategorized", false),
                        mutableListOf<DocumentListItem>().apply {
                            // The create entry comes first, ahead of all document items.
                            add(DocumentListItem.CreateDocumentItem.INSTANCE)

                            mutableListOf<DocumentListItem.DocumentItem>().apply {
                                for (collection in collections) {
                                    // Only exactly one media in the first event gives the singular
                                    // label. Zero or several media, or no events, give the plural
                                    // label.
                                    val smallTitle =
                                        if (collection.events.firstOrNull()?.media?.size == 1)
                                            R.string.document_content_file
                                        else
                                            R.string.document_content_files
                                    // The count text becomes "null" when there is no first event
                                    // or its media is null. The image comes from the type whose
                                    // title equals the event type.
                                    add(
                                        DocumentListItem.DocumentItem(
                                            collection.collectionId,
                                            collection.title,
                                            collection.createdDate.toString(),
                                            collection.events.firstOrNull()?.media?.size.toString(),
                                            smallTitle,
                                            documentTypes.find { it.title == collection.eventType }?.imageName ?: "ic_folder",
                                            collection.eventType
                                        )
                                    )
                                }
                            }.let {
                                addAll(it)
                            }
                        }
                    )
                })
        }
    }

}
