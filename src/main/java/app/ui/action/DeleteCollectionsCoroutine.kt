/*
 * Deletes the collection chosen by selectedActionId, writes an audit entry naming its folder, then
 * sends ActionIdle to the UI.
 */
package app.ui.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import app.ui.action.model.ActionModel

internal suspend fun ActionViewModel.deleteCollections() {
    try {
        val currentUser = EvcApp.currentUser ?: throw Exception("Invalid State")
        withContext(Dispatchers.IO) {

            // A missing selection or collection ends the IO block quietly, and ActionIdle is still
            // sent.
            val collectionId = selectedActionId ?: return@withContext
            val collection = collectionService.getCollection(collectionId) ?: return@withContext

            // Joining makes the audit entry wait until the launched collection work finishes.
            ActionViewModel.launchCollection(this@deleteCollections, collection).join()

            val folderId = collection.folderId
            val folder = folderRepository.findFolderById(folderId)

            if (folder != null) {
                val auditMessage = application.getString(
                    R.string.audit_action_collection_delete_documentation_from,
                    folder.folderName
                )

                userService.logAudit(currentUser, 12, auditMessage)
            }
        }
    } catch (e: Exception) {
        EvcApp.logException(e, "DocuSAFE:App")
        // Returning here means ActionIdle is never sent after a failure.
        return
    }

    try {
        sendUIEvent(ActionModel.ActionIdle.INSTANCE)
    } catch (e: Exception) {
        EvcApp.logException(e, "DocuSAFE:App")
    }
}
