/*
 * Deletes the folder chosen by selectedActionId, writes an audit entry with selectedFileName, then
 * sends ActionIdle to the UI. When the folder exists, each of its collections goes to
 * launchCollection first, and each job is joined before the next starts.
 */
package app.ui.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import app.ui.action.model.ActionModel

internal suspend fun ActionViewModel.deleteFolder() {

    try {
        val currentUser = EvcApp.currentUser ?: throw Exception("Invalid State")
        withContext(Dispatchers.IO) {

            val folderId = selectedActionId ?: return@withContext
            val folderExist = folderRepository.findFolderById(folderId) != null

            if (folderExist) {
                // selectedActionId is read again here; if it is now null, the block ends before
                // the folder is deleted.
                val collections = collectionService.getCollectionByFolderId(selectedActionId ?: return@withContext)

                if (!collections.isNullOrEmpty()) {

                    collections.forEach { collection ->
                        ActionViewModel.launchCollection(this@deleteFolder, collection).join()
                    }
                }
            }

            // This runs even when findFolderById returned null, so the cascade is skipped but the
            // delete and audit still happen.
            folderRepository.deleteFolder(folderId)

            val auditMessage = application.getString(
                R.string.audit_action_folder_deleted,
                selectedFileName
            )

            userService.logAudit(currentUser, 12, auditMessage)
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
