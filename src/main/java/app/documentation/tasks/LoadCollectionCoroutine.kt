/*
 * Wraps the collection load in a loading flag. The flag is raised, the item loader runs on the IO
 * dispatcher, and any exception is logged and turned into a one-shot default error message.
 */
package app.documentation.tasks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.base.SingleEvent

internal class LoadCollectionCoroutine(
    private val viewModel: DocumentationViewModel,
    private val collectionId: String,
    private val itemTypeKey: String?
) {

    suspend operator fun invoke() {
        // Setting value directly, not posting, assumes the caller is on the main thread.
        viewModel.mutableLoading.value = true

        try {
            withContext(Dispatchers.IO) {
                LoadCollectionItemCoroutine(viewModel, collectionId, itemTypeKey).invoke()
            }
        } catch (e: Exception) {
            EvcApp.logException(e, "DocuSAFE:App")
            viewModel.mutableMessage.value =
                    SingleEvent(viewModel.app.getString(R.string.err_msg_default))
        } finally {
            // This runs on success and failure alike, so loading is cleared even when the inner
            // loader returned early without posting false.
            viewModel.mutableLoading.value = false
        }
    }
}
