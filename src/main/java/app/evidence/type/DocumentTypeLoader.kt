/*
 * Fetches document types on the IO dispatcher through the view model's resource repository and
 * publishes them to the view model's mutable state as FolderState.Items.
 */
package app.evidence.type

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.models.resource.AppResource
import app.evidence.folder.FolderState

class DocumentTypeLoader(
    private val viewModel: EvidenceTypeViewModel
) {
    suspend fun load() {
        try {
            withContext(Dispatchers.IO) {
                val resource: AppResource? =
                    viewModel.resourceRepository.getDocumentTypes(true, viewModel.appContext)
                // A null resource leaves the state as it was, and an exception is logged rather
                // than rethrown to the caller.
                if (resource != null) {
                    viewModel.mutableState.value = FolderState.Items(resource.documentTypes)
                }
            }
        } catch (e: Exception) {
            EvcApp.logException(e, "DocuSAFE:App")
        }
    }
}
