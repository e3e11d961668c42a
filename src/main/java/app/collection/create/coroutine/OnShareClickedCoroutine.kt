/*
 * Copies the edited form values into the first event of the view model's collection. If the form
 * equals the saved state, it opens the collection without saving. Otherwise it swaps the first
 * event, updates the collection's title, type, date and folder, and saves on the IO dispatcher
 * through MediaSyncCoroutine. MediaSyncCoroutine updates the collection, writes an audit entry and
 * queues media files for upload or removal. A failure while saving sends an error icon event and
 * stops; success sends DocumentSelected to open the collection.
 */
package app.collection.create.coroutine

import app.collection.ui.state.CreateCollectionAction
import java.io.File
import java.security.InvalidParameterException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.models.DbFileUploads
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.UserData

class OnShareClickedCoroutine(private val viewModel: CreateCollectionViewModel) {

    suspend operator fun invoke() {
        val evidenceItem = viewModel.collection?.events?.firstOrNull()
        // The media type is set from viewModel.type even when there is no ui model, so it is the
        // only field changed in that case.
        evidenceItem?.mediaType = viewModel.type.itemTypeId
        val uiModel = viewModel.uiModel.get()
        if (uiModel != null) {
            evidenceItem?.startDate = uiModel.startDate
            evidenceItem?.endDate = uiModel.endDate
            evidenceItem?.title = uiModel.title
            evidenceItem?.narrative = uiModel.eventDescription
            evidenceItem?.location = uiModel.eventLocation
            evidenceItem?.time = uiModel.time
        }
        val collection = viewModel.collection ?: return
        // Nothing was edited: open the collection without saving
        if (uiModel != null && uiModel == viewModel.savedUiModel) {
            viewModel.sendUIEvent(
                CreateCollectionAction.DocumentSelected(
                    collection.title,
                    collection.collectionId
                )
            )
            return
        }
        // This is the same first event that evidenceItem came from, so remove and add only move it
        // to the end: events [A, B] with A edited become [B, A].
        val existingItem = collection.events.firstOrNull() ?: return
        if (evidenceItem != null) {
            // Removed items leave the event here; MediaSyncCoroutine still sees them in mediaItems
            // and queues their removal.
            evidenceItem.media = ArrayList(viewModel.mediaItems.filter {
                !it.isRemoved
            })
            collection.title = evidenceItem.title
            // This throw is outside the try blocks below, so it reaches the caller instead of
            // producing the error icon event.
            val eventType = viewModel.selectedType?.title ?: throw InvalidParameterException()
            collection.eventType = eventType
            collection.updatedDate = Date().time
            // Falls back to "1" when there is no ui model or it has no folder id.
            collection.folderId = uiModel?.folderId ?: "1"
            collection.events.remove(existingItem)
            collection.events.add(evidenceItem)
        }
        try {
            val user = EvcApp.currentUser ?: throw Exception("Invalid State")
            // The service call, DAO inserts and file deletion all run on the IO dispatcher; a
            // missing current user fails before any of it.
            withContext(Dispatchers.IO) {
                MediaSyncCoroutine(viewModel, collection, user).invoke()
            }
        } catch (ex: Exception) {
            viewModel.sendUIEvent(
                CreateCollectionAction.SetTypeIcon(
                    null, R.string.err_msg_default
                )
            )
            return
        }
        try {
            viewModel.sendUIEvent(
                CreateCollectionAction.DocumentSelected(
                    collection.title,
                    collection.collectionId
                )
            )
        } catch (ex: Exception) {
            viewModel.sendUIEvent(
                CreateCollectionAction.SetTypeIcon(
                    null, R.string.err_msg_default
                )
            )
            return
        }
    }

    private class MediaSyncCoroutine(
        private val viewModel: CreateCollectionViewModel,
        private val collection: Collection,
        private val userData: UserData,
    ) {

        suspend operator fun invoke() {
            // The audit entry depends on a non-null update result, but media queueing below runs
            // whether or not the update returned anything.
            val updateResult = viewModel.collectionService.updateCollection(collection)
            if (updateResult != null) {
                viewModel.userService.logAudit(
                    userData,
                    3,
                    viewModel.app.getString(
                        R.string.audit_action_collection_updated, updateResult.title
                    )
                )
            }

            // Queue removed media for deletion and new media for upload
            viewModel.mediaItems.forEach { mediaItem ->
                when {
                    // Existing media marked removed: both the preview and the main file are queued
                    // with isRemove set, but only the main local file is deleted.
                    !mediaItem.isNew && mediaItem.isRemoved -> {
                        viewModel.fileUploadsDao.insertFileUpload(
                            DbFileUploads(
                                fileName = mediaItem.previewFileName,
                                isRemove = true
                            )
                        )

                        viewModel.fileUploadsDao.insertFileUpload(
                            DbFileUploads(
                                fileName = mediaItem.fileName,
                                isRemove = true
                            )
                        )
                        val fileRemove =
                            File(viewModel.app.filesDir, mediaItem.fileName)
                        if (fileRemove.exists()) {
                            fileRemove.delete()
                        }
                    }

                    // New media still kept; items that are both new and removed, or neither, match
                    // no branch and are left untouched.
                    mediaItem.isNew && !mediaItem.isRemoved -> {
                        // This if guards only the preview insert, so the main file below is queued
                        // even when no preview file exists.
                        if (File(viewModel.app.filesDir, mediaItem.previewFileName).isFile)
                        viewModel.fileUploadsDao.insertFileUpload(
                            DbFileUploads(
                                fileName = mediaItem.previewFileName
                            )
                        )

                        viewModel.fileUploadsDao.insertFileUpload(
                            DbFileUploads(
                                fileName = mediaItem.fileName
                            )
                        )
                        // Queued once: a later save does not queue it again.
                        mediaItem.isNew = false
                    }
                }
            }
        }
    }
}
