/*
 * Backs a documentation screen: it keeps the selected collection, item type, current event and a
 * list of pending media, and turns captured photos, audio and video into encrypted copies in
 * internal storage. Each encrypted item is recorded for upload, added to pendingMedia and then
 * written into the collection through updateCollection, which swaps the current event in place of
 * the matching one and saves the collection via CollectionService. Export runs the other way,
 * decrypting stored files into temp files in external app storage. Results, errors and the busy
 * state reach observers through LiveData, mostly as one-shot SingleEvent wrappers, and the
 * collection list is re-queried each time the filter changes.
 */
package app.documentation.tasks

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Environment
import android.provider.MediaStore
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.collection.filter.CollectionFilter
import app.collection.service.CollectionService
import app.collection.service.UserService
import app.common.compressImage
import app.common.decryptFile
import app.common.encryptFile
import app.common.saveBitmapAsJpeg
import app.core.PreferencesStore
import app.data.dao.FileUploadDao
import app.resource.repository.CollectionRepository
import app.resource.repository.ResourceRepository
import app.ui.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.models.DbFileUploads
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.CollectionMin
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.EvidenceItemType
import org.belbezo.evc.android.models.MediaFileOutput
import org.belbezo.evc.android.models.MediaItem
import org.belbezo.evc.android.models.MediaType
import org.belbezo.evc.android.models.base.SingleEvent
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.Date

class DocumentationViewModel(
    val app: Application,
    private val collectionRepository: CollectionRepository,
    val collectionService: CollectionService,
    private val datastore: PreferencesStore,
    val fileUploadsDao: FileUploadDao,
    val userService: UserService,
    val resourceRepository: ResourceRepository,
) :
    AndroidViewModel(app) {

    /**
     * Selection state read by updateCollection; clearSelection resets collection, itemType,
     * currentEvent and pendingMedia together.
     */
    var hasPendingChanges = false
    var collection: Collection? = null
    var itemType: EvidenceItemType? = null
    var currentEvent: Event? = null
    var mutableEvent = MutableLiveData<SingleEvent<Event>>()
    val event: LiveData<SingleEvent<Event>> = mutableEvent
    val mutableItemTypes = MutableLiveData<List<EvidenceItemType>>()
    val itemTypes: LiveData<List<EvidenceItemType>> = mutableItemTypes
    val mutableMessage = MutableLiveData<SingleEvent<String>>()
    val message: LiveData<SingleEvent<String>> = mutableMessage
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    private val mutableExportedFiles = MutableLiveData<SingleEvent<List<File>>>()
    val exportedFiles: LiveData<SingleEvent<List<File>>> = mutableExportedFiles
    val mutableMediaItems = MutableLiveData<SingleEvent<List<MediaItem>>>()
    val mediaItems: LiveData<SingleEvent<List<MediaItem>>> = mutableMediaItems
    val mutableSaved = MutableLiveData<SingleEvent<Boolean>>()
    val saved: LiveData<SingleEvent<Boolean>> = mutableSaved
    /**
     * Media captured during this selection, in capture order; updateCollection copies it into the
     * current event.
     */
    var pendingMedia = ArrayList<MediaItem>()


    // collections filtered by the selected filter type
    val mutableFilter = MutableLiveData<CollectionFilter>()
    /**
     * switchMap runs a new repository query each time mutableFilter gets a value, so setFilter
     * alone refreshes the list.
     */
    val filteredCollections: LiveData<List<CollectionMin>> = mutableFilter.switchMap {
        fetchCollections(
            it
        )
    }

    init {
        // Building the ViewModel throws if no user is signed in, since the user data and the user
        // id query both depend on one.
        val user = EvcApp.currentUser ?: throw Exception("Invalid state")
        collectionService.storeUserData(app, user)
        val filter = CollectionFilter("Incident Updated Date")
        // Seeding a default filter makes filteredCollections emit as soon as it is observed.
        mutableFilter.value = filter
    }

    // Documentation media handlers
    fun encryptMediaFile(@MediaType mediaType: String, imgFileOutput: MediaFileOutput): Job {
        return viewModelScope.launch {
            mutableLoading.value = true
            // Photos are compressed in place before encryption, so only the smaller image is ever
            // encrypted.
            if (mediaType == ".jpg") {
                compressImage(imgFileOutput)
            }
            val mediaItem = MediaItem(
                fileExtension = mediaType
            )
            // Audio items get a preview name built from the audio prefix and the item's own file
            // name.
            if (mediaType == ".mp3") {
                mediaItem.previewFileName = MediaItem.AUDIO_PREFIX + mediaItem.fileName
            }
            try {
                withContext(Dispatchers.IO) {
                    val contentResolver = app.applicationContext.contentResolver
                    val inputStream: InputStream? = contentResolver.openInputStream(imgFileOutput.contentUri)
                    inputStream.use {
                        // create encrypted copy in internal storage
                        val outputFile = File(app.applicationContext.filesDir, mediaItem.fileName!!)
                        val outputStream: OutputStream = FileOutputStream(outputFile)
                        outputStream.use {
                            encryptFile(
                                inputStream = inputStream,
                                cypherFileName = mediaItem.fileName!!,
                                outputStream = outputStream,
                            )
                            outputStream.flush()
                        }
                    }
                    // The plaintext capture file is deleted only after the encrypted copy is
                    // written; if the output has no File, nothing is deleted.
                    imgFileOutput.file?.delete()
                    // create database record for file upload status
                    fileUploadsDao.insertFileUpload(DbFileUploads(fileName = mediaItem.fileName!!))
                    logMediaAdded()
                }
                // The item is added only after encryption and the upload record succeed, so a
                // failure leaves pendingMedia unchanged.
                pendingMedia.add(mediaItem)
                updateCollection()
                // Observers get the pendingMedia list itself rather than a copy.
                mutableMediaItems.postValue(SingleEvent(pendingMedia))
            } catch (e: Exception) {
                EvcApp.logException(e, "DocuSAFE:App")
                mutableMessage.value = SingleEvent(app.getString(R.string.err_msg_default))
            }
            // Runs after both the success path and the catch path, so the spinner clears either
            // way.
            mutableLoading.value = false
        }
    }

    suspend fun logMediaAdded() {
        val user = EvcApp.currentUser ?: throw Exception("Invalid State")
        // When no collection is selected, the audit message uses an empty title.
        val message = app.getString(R.string.audit_action_collection_media_added, collection?.title ?: "")
        userService.logAudit(user, 3, message)
    }

    private suspend fun saveMediaItem(
        @MediaType mediaType: String,
        imgFileOutput: MediaFileOutput,
        videoFileOutput: MediaFileOutput,
    ) {
        // The item keeps the video's content URI as a string alongside its own generated file
        // name.
        val mediaItem = MediaItem(
            fileExtension = mediaType,
            uriString = videoFileOutput.contentUri.toString()
        )
        // The preview name is derived from the item's file name.
        mediaItem.previewFileName = MediaItem.PREVIEW_PREFIX + mediaItem.fileName
        withContext(Dispatchers.IO) {
            // The thumbnail output, the item and the video output are handed to
            // EncryptVideoFileJob on the IO dispatcher, and the call suspends until it returns.
            EncryptVideoFileJob(
                this@DocumentationViewModel,
                imgFileOutput,
                mediaItem,
                videoFileOutput,
            ).invoke()
        }
    }

    fun compressVideoThumbnail(
        videoPath: String,
        videoFileOutput: MediaFileOutput,
        bitmap: Bitmap?,
    ): Job {
        return viewModelScope.launch {
            mutableLoading.value = true
            try {
                val compressedVideoThumbnail = withContext(Dispatchers.IO) {
                    // use the provided bitmap, else take a frame from the video
                    val x = bitmap ?: ThumbnailUtils.createVideoThumbnail(
                        videoPath,
                        MediaStore.Images.Thumbnails.FULL_SCREEN_KIND
                    )
                    // The thumbnail is written as a JPEG at quality 80; a null result means there
                    // is nothing to wrap as a preview.
                    saveBitmapAsJpeg(
                        bitmap = x,
                        context = app,
                        quality = 80,
                    )
                }
                // A null saved file ends the job early, and loading is cleared here because the
                // final line after the try is skipped.
                val contentUri = compressedVideoThumbnail?.toUri() ?: run {
                    mutableLoading.value = false
                    return@launch
                }
                val previewFileOutput = MediaFileOutput(
                    contentUri = contentUri,
                    file = compressedVideoThumbnail,
                )
                // The saved thumbnail becomes the preview input for the video item, which is
                // always saved with the .mp4 extension.
                saveMediaItem(
                    mediaType = ".mp4",
                    imgFileOutput = previewFileOutput,
                    videoFileOutput = videoFileOutput
                )
            } catch (e: Exception) {
                EvcApp.logException(e, "DocuSAFE:App")
                mutableMessage.value = SingleEvent(app.getString(R.string.err_msg_default))
            }
            mutableLoading.value = false
        }
    }

    fun decryptMediaForExport(mediaItems: List<MediaItem>, context: Context): Job {
        return viewModelScope.launch {
            try {
                val tempFiles = ArrayList<File>()
                // Only a weak reference crosses into the IO block; if the context has been
                // collected, the block returns and no export event is posted.
                val weakReference = WeakReference(context)
                withContext(Dispatchers.IO) {
                    val context = weakReference.get() ?: return@withContext
                    for (mediaItem in mediaItems) {
                        // The extension comes from the item kind, for example an audio item maps
                        // to .mp3 and anything neither video nor audio maps to .jpg.
                        val fileExt = when {
                            mediaItem.isVideo() -> ".mp4"
                            mediaItem.isAudio() -> ".mp3"
                            else -> ".jpg"
                        }
                        // save decrypted files to temp directory
                        val activity = context as BaseActivity
                        val timeStamp: String = activity.timestampFormat.format(Date())
                        // Only photos get the JPEG_ prefix and the Pictures directory; both video
                        // and audio use VID_ and Movies, so an audio export becomes something like
                        // VID_<timestamp>_<random>.mp3.
                        val imageFileName = if (fileExt == ".jpg") "JPEG_%s_".format(timeStamp)
                        else "VID_%s_".format(timeStamp)
                        val storageDir =
                            activity.getExternalFilesDir(if (fileExt == ".jpg") Environment.DIRECTORY_PICTURES else Environment.DIRECTORY_MOVIES)
                        val tempFile = File.createTempFile(imageFileName, fileExt, storageDir)

                        val cypherFile = File(activity.filesDir, mediaItem.fileName!!)
                        val inputStream = FileInputStream(cypherFile)
                        inputStream.use {
                            val outputStream = FileOutputStream(tempFile)
                            outputStream.use {
                                // isExport is set on this path, and the cipher file name passed
                                // here is the same name used as cypherFileName in
                                // encryptMediaFile.
                                decryptFile(
                                    inputStream = inputStream,
                                    cypherFileName = mediaItem.fileName!!,
                                    outputStream = outputStream,
                                    isExport = true
                                )
                                outputStream.flush()
                            }
                        }
                        tempFiles.add(tempFile)
                    }
                    // The list is posted once, after every item is decrypted; an exception on any
                    // item skips this post, while the temp files already created stay on disk.
                    mutableExportedFiles.postValue(SingleEvent(tempFiles))
                }
            } catch (e: Exception) {
                EvcApp.logException(e, "DocuSAFE:App")
                mutableMessage.value = SingleEvent(app.getString(R.string.err_msg_default))
            }
            mutableLoading.value = false
        }
    }

    var files: List<File> = listOf()
    fun setFilter(filter: CollectionFilter?) {
        // A null filter falls back to the same default that init installs.
        mutableFilter.value = filter ?: CollectionFilter("Incident Updated Date")
    }

    private fun fetchCollections(filter: CollectionFilter): LiveData<List<CollectionMin>> {
        // The user id may be null if the preference was never stored, and it is passed to the
        // repository as is.
        val userId = datastore.preferences.getString("DocuSAFE:UserId", null)
        return collectionRepository.loadCollections(userId, filter.filterType)
    }

    fun clearSelection() {
        collection = null
        itemType = null
        currentEvent = null
        pendingMedia.clear()
    }

    fun updateCollection(logAction: Boolean = false): Job {
        return viewModelScope.launch {
            // Without a selected collection there is nothing to save, so the job ends before
            // loading is shown.
            val incident = collection ?: return@launch
            val itemType = itemType
            // replace existing incident event
            val existingEvent = incident.events.find { e -> itemType != null && e.mediaType == itemType.itemTypeId }
                ?: return@launch
            val currentEvent = currentEvent
            // With no current event, the incident is still saved as it is, without pendingMedia
            // being applied.
            currentEvent?.run {
                // The event gets a new list copied from pendingMedia, so later changes to
                // pendingMedia do not alter the saved event.
                val items = ArrayList<MediaItem>()
                items.addAll(pendingMedia)
                media = items
                incident.title = title
                incident.events.remove(existingEvent)
                incident.events.add(currentEvent)
            }
            mutableLoading.value = true
            try {
                val user = EvcApp.currentUser ?: throw Exception("Invalid State")
                withContext(Dispatchers.IO) {
                    val updatedIncident = collectionService.updateCollection(incident)
                    // A null result from the service is reported as the default error, and no
                    // audit entry is written.
                    if (updatedIncident == null) {
                        mutableMessage.postValue(SingleEvent(app.getString(R.string.err_msg_default)))
                        return@withContext
                    }
                    // An audit entry is written only when the caller asks for one and the save
                    // returned a collection.
                    if (logAction) {
                        // enter audit log record
                        val message = app.getString(R.string.audit_action_collection_updated, updatedIncident.title)
                        userService.logAudit(user, 3, message)
                    }
                }
            } catch (e: Exception) {
                EvcApp.logException(e, "DocuSAFE:App")
                mutableMessage.value = SingleEvent(app.getString(R.string.err_msg_default))
            } finally {
                mutableLoading.value = false
            }
        }
    }
    /** Opens a collection of the list: loads it and picks its item type. */
    fun loadCollection(collectionId: String, itemTypeKey: String?): Job {
        // A null item type key is passed on as an empty string.
        return viewModelScope.launch { LoadCollectionCoroutine(this@DocumentationViewModel, collectionId, itemTypeKey ?: "").invoke() }
    }

    /** Loads the document types a new collection can take. */
    fun loadDocumentTypes(): Job {
        return viewModelScope.launch { LoadDocumentTypesCoroutine(this@DocumentationViewModel).invoke() }
    }

    /** Saves the new collection from the current event and item type. */
    fun createCollection(): Job {
        return viewModelScope.launch { CreateCollectionJob(this@DocumentationViewModel).invoke() }
    }
}
