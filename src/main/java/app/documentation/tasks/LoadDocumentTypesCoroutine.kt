/*
 * Loads the document types on the IO dispatcher and only logs any exception, so a failure leaves
 * the item types as they were.
 */
package app.documentation.tasks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp

internal class LoadDocumentTypesCoroutine(private val viewModel: DocumentationViewModel) {

    suspend operator fun invoke() {
        try {
            withContext(Dispatchers.IO) {
                LoadDocumentTypesItemCoroutine(viewModel).invoke()
            }
        } catch (e: Exception) {
            EvcApp.logException(e, "DocuSAFE:App")
        }
    }
}
