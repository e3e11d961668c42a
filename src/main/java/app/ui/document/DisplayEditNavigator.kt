/*
 * Finds the document type whose title matches on the view model's IO dispatcher and, if one
 * matches, sends a folder item event with the subject, the document id and that type.
 */
package app.ui.document

import kotlinx.coroutines.withContext
import app.ui.document.model.FolderListItem

class DisplayEditNavigator(
    private val viewModel: DocumentViewModel,
    private val documentTypeTitle: String,
    private val documentId: String
) {
    suspend fun navigate() {
        withContext(viewModel.appDispatchers.ioDispatcher) {
            val documentType = viewModel.resourceRepository.getDocumentTypes(true, viewModel.appContext)?.documentTypes?.find { it.title == documentTypeTitle }

            // A null repository result or no matching title sends no event.
            if (documentType != null) {
                viewModel.sendUIEvent(
                    FolderListItem.FolderItem(viewModel.subjectName.orEmpty(), viewModel.subjectId.orEmpty(), documentId, documentType)
                )
            }
        }
    }
}
