/*
 * Deletes one collection on the IO dispatcher, then writes an audit entry naming its title, then
 * removes each media file from app storage and queues a removal row for it in the file-uploads
 * DAO. Any exception, including a missing current user, is logged and not rethrown.
 */
package app.ui.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.models.DbFileUploads
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.MediaItem

/**
 * Only the first event's media is removed; a collection with no events has none.
 */
internal suspend fun ActionViewModel.deleteCollection(collection: Collection) {

    val collectionId = collection.collectionId
    val media: List<MediaItem>? = collection.events.firstOrNull()?.media

    try {
        val currentUser = EvcApp.currentUser ?: throw Exception("Invalid State")
        withContext(Dispatchers.IO) {

            val deleteResult = collectionService.deleteCollection(collectionId)

            // A false result stops here, so no audit entry and no file cleanup happen.
            if (!deleteResult) {
                return@withContext
            }

            val auditMessage = application.getString(
                R.string.audit_action_collection_deleted,
                collection.title
            )

            userService.logAudit(currentUser, 3, auditMessage)

            media ?: return@withContext

            media.forEach {
                val fileName = it.fileName
                val file = File(application.filesDir, fileName)

                if (file.exists()) file.delete()

                val dbFileUploads = DbFileUploads(
                    fileName = fileName,
                    isRemove = true,
                )

                // The removal row is inserted even when the local file was already absent.
                fileUploadsDao.insertFileUpload(dbFileUploads)
            }
        }
    } catch (e: Exception) {
        EvcApp.logException(e, "DocuSAFE:App")
    }
}
