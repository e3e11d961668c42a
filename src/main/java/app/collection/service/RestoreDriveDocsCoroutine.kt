/*
 * Restores documents from a Drive folder into one new "Recovered Files" collection for the current
 * user. The invoke operator first asks the drive whether a restore applies. It then lists the
 * children of the folder that findDocuSafeFolderId returns, downloads each one into the app's
 * files directory and uploads it again with the stored token. Files whose names carry the preview
 * prefix are re-uploaded but only linked to their main file, and every other restored file becomes
 * a MediaItem on a single Event. The collection is then saved, and an audit entry is logged only
 * when the save returns a non-null result.
 */
package app.collection.service

import app.common.toDateOrNow
import app.drive.CanRestoreV1FilesCoroutine
import app.drive.GetV1DocsFolderCoroutine
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.google.model.GoogleDriveFile
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.MediaItem
import org.belbezo.evc.android.models.UserData
import org.belbezo.evc.android.services.V1RestoreService

@Suppress("ktlint:standard:filename")
class RestoreDriveDocsCoroutine(
    private val service: V1RestoreService,
) {
    /**
     * Returns early with no changes when no restore applies, and throws when a restore applies but
     * no user is signed in.
     */
    suspend operator fun invoke() {
        val didRestore =
            withContext(Dispatchers.IO) {
                service.drive().canRestoreV1Files()
            }

        // Check if there are files next
        if (!didRestore) return

        // Read only after the restore check, so a missing user fails only when there is something
        // to restore; this user is the one named in the audit entry at the end.
        val currentUser: UserData = EvcApp.currentUser ?: throw Exception("Invalid State")

        val collectionEvent =
            Event(
                mediaType = 5,
                title = "Recovered Files",
            )

        val collection =
            Collection(
                createdDate = Date().time,
                eventType = "Recovered Files",
                title = "Recovered Files",
                folderId = "1",
            )

        // Get Folder that Documents are in
        val parent =
            withContext(Dispatchers.IO) {
                service.drive().getV1DocsFolder()
            }

        // A null parent or a null token makes the loop skip every download and upload, yet the
        // collection is still saved with an empty media list and audited.
        val token = service.drive().getPreferences().token()

        // Must be a mutable list before the loop, because media items are added through a safe
        // cast and any other list type would drop them silently.
        collectionEvent.media = ArrayList()

        // Evaluate if previews exist
        val previews: MutableList<GoogleDriveFile> = mutableListOf()
        val files: MutableList<GoogleDriveFile> = mutableListOf()

        val drive = service.drive()
        // When no folder is found, the file list stays empty and the collection is saved with no
        // media.
        val folderId = drive.findDocuSafeFolderId()
        files.addAll(
            if (folderId == null) {
                emptyList()
            } else {
                val result =
                    drive.drive
                        .files()
                        .list()
                        .setQ("'$folderId' in parents")
                        .setFields("files(id,name,modifiedTime,trashed,appProperties/deviceId)")
                        .setSpaces("drive")
                        .execute()
                result.files.map {
                    GoogleDriveFile(
                        it.id,
                        it.name,
                        it.modifiedTime,
                        it.createdTime,
                        it.parents ?: emptyList(),
                        it.appProperties?.get("store_type"),
                    )
                }
            },
        )

        // Preview files stay in files as well, so they are downloaded and re-uploaded like any
        // other file; this list is only used to pair each main file with its preview.
        previews.addAll(
            files.filter { it.name?.startsWith(MediaItem.PREVIEW_PREFIX) == true },
        )

        // Process syncing

        files.forEach {
            val fileName = it.id ?: return@forEach
            val name = it.name ?: return@forEach
            val previewName = MediaItem.PREVIEW_PREFIX + name
            val preview =
                previews.find {
                    it.name?.contentEquals(previewName) == true
                }

            val isPreview = name.startsWith(MediaItem.PREVIEW_PREFIX)
            val fileType = it.storeType ?: "File"

            EvcApp.logDebug("FileType: $fileType")
            EvcApp.logDebug("FileId: ${it.id} :: FileName: ${it.name}")
            EvcApp.logDebug("ParentId: ${it.parents.joinToString(", ")}")
            EvcApp.logDebug("Modified: ${it.modifiedTime}")
            EvcApp.logDebug("------------------------------------------------------------------------------------------------")

            // Restore Every file by downloading it & re-uploading it
            // Then add it to the Recovered Files Collection
            if (parent != null) {
                // download then re-upload file
                if (token != null) {
                    // Only Drive JSON errors are caught per file; any other exception ends the
                    // whole restore before the collection is saved.
                    try {
                        val baseDir = service.applicationContext.filesDir.canonicalFile
                        val file = File(baseDir, name).canonicalFile
                        // A name such as "../x" resolves outside filesDir, and an empty name
                        // resolves to filesDir itself, so both are skipped before any download.
                        if (file == baseDir || !file.toPath().startsWith(baseDir.toPath())) {
                            EvcApp.logDebug("Skipping: $fileName")
                            return@forEach
                        }

                        EvcApp.logDebug("Restoring: $fileName ")
                        // The download must finish before the upload reads the same local file.
                        service.driveLazy.value.downloadFile(fileName, file)
                        service.drive().uploadNewFile(file, token)

                        // Previews get no MediaItem of their own. For example, "clip" with a
                        // matching prefixed preview becomes an .mp4 item whose previewFileName is
                        // that preview's name, while a file with no preview becomes .jpg.
                        if (!isPreview) {
                            val media =
                                MediaItem(
                                    mediaItemId = fileName,
                                    createdDate = it.createdTime.toDateOrNow(),
                                    fileExtension = if (preview == null) ".jpg" else ".mp4",
                                    fileName = name,
                                    previewFileName = preview?.name ?: "",
                                )
                            (collectionEvent.media as? MutableList<MediaItem>)?.add(media)
                        }
                    } catch (e: GoogleJsonResponseException) {
                        // Don't Fail because of a single file not working
                        EvcApp.logDebug("Error: ${e.details}")
                    }
                }
            }
        }

        collection.events.add(collectionEvent)

        // A null result from the save ends the method without writing the audit entry.
        service.collectionRepository.value.saveCollection(collection) ?: return

        service.userService.value.logAudit(
            currentUser,
            3,
            service.applicationContext.getString(
                R.string.audit_action_collection_created,
                collection.title,
            ),
        )
    }
}
