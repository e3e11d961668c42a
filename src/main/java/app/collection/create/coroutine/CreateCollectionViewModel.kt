/*
 * Backs the create/edit collection screen: picked media is encrypted into app-private storage,
 * tracked as a list of media items with selected, removed and new flags, and shown by pushing
 * mapped document lists through the commands flow. The uiModel field holds the form state, and
 * updateSelectionState recomputes its derived fields after each change to the list. Removal only
 * marks items; editCollection writes the first event of the loaded collection, queues uploads and
 * deletes in the file-upload table, and only then drops removed items. Fetch, create and share
 * hand this view model to separate action classes that read and write its state.
 */
package app.collection.create.coroutine

import app.collection.create.coroutine.CreateCollectionAction as CreateNewCollection
import app.collection.ui.state.copy
import android.app.Application
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.provider.MediaStore
import androidx.core.net.toUri
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.collection.service.CollectionService
import app.collection.service.UserService
import app.collection.ui.state.CollectionCommand
import app.collection.ui.state.CreateCollectionAction
import app.collection.ui.state.CreateCollectionUiModel
import app.collection.ui.state.Document
import app.common.encryptTo
import app.common.compressImage
import app.common.saveBitmapAsJpeg
import app.common.toDisplayDate
import app.core.AppDispatchers
import app.data.dao.FileUploadDao
import app.resource.repository.CollectionRepository
import app.ui.base.ListItemEventHandler
import java.io.File
import java.io.FileOutputStream
import java.security.InvalidParameterException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.models.DbFileUploads
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.EvidenceItemType
import org.belbezo.evc.android.models.MediaFileOutput
import org.belbezo.evc.android.models.MediaItem
import org.belbezo.evc.android.models.MediaType

/**
 * List clicks arrive through the handler overrides below; the positions they carry are one ahead
 * of indexes into the kept (not removed) items.
 */
class CreateCollectionViewModel(val app: Application, appContext: Application,val appDispatchers: AppDispatchers,val mapper: MediaItemMapper,
    collectionRepository: CollectionRepository,val collectionService: CollectionService,val fileUploadsDao: FileUploadDao,
    val userService: UserService) : ListItemEventHandler<CreateCollectionAction>() {
    // State management
    @JvmField val uiModel: ObservableField<CreateCollectionUiModel> = ObservableField(CreateCollectionUiModel())
    /**
     * As a StateFlow it holds only the latest command, and an assignment equal to the current
     * value is not emitted again.
     */
    val _commands = MutableStateFlow<CollectionCommand>(CollectionCommand.Dismiss.INSTANCE)
    val commands: StateFlow<CollectionCommand> = _commands
    /**
     * Must be set before editCollection, or the save stops with the default error message.
     */
    var selectedType: EvidenceItemType? = null
    /**
     * Read by editCollection, so it must be assigned before a save, or the lateinit access throws.
     */
    lateinit var type: EvidenceItemType
    var collection: Collection? = null
    /**
     * Removed items stay here with isRemoved set until a successful editCollection purges them;
     * filtering out removed items gives the list the screen shows.
     */
    @JvmField var mediaItems : MutableList<MediaItem> = mutableListOf()
    var step = 1
    /**
     * Snapshot of the form taken after a successful edit save; once it is non-null,
     * updateConfirmAction compares against it instead of validating.
     */
    var savedUiModel:CreateCollectionUiModel? = null

    init {
        // The service serves the signed-in user's collections (as the documentation screens set it).
        EvcApp.currentUser?.let { collectionService.storeUserData(app, it) }
    }

    /**
     * Uses the supplied thumbnail or makes a full-screen one, saves it as JPEG at quality 80 on
     * the IO dispatcher, then encrypts it with the video. Exceptions are logged, not rethrown. If
     * no file comes back, no item is added.
     */
    fun compressVideoThumbnail(videoPath: String, videoFileOutput: MediaFileOutput, thumb:Bitmap?): Job {
        return viewModelScope.launch {
            try {
                val file: File? = withContext(Dispatchers.IO) {
                    val thumbImg = thumb
                        ?: ThumbnailUtils.createVideoThumbnail(
                            videoPath,
                            MediaStore.Images.Thumbnails.FULL_SCREEN_KIND
                        )
                    saveBitmapAsJpeg(thumbImg, app, 80)
                }
                file?.let {
                    val uri = it.toUri()
                    // The thumbnail is stored as the preview file, the video as the item's file.
                    encryptVideoFile(".mp4", MediaFileOutput(uri,file) , videoFileOutput)
                }
            } catch (ex: Exception) {
                EvcApp.logException(ex, "DocuSAFE:App")
            }
        }
    }

    /**
     * The new item keeps the video's URI and extension, and its preview name is PREVIEW_PREFIX
     * plus its own file name. Both encrypted copies land in filesDir under those names, which are
     * also passed to encryptTo.
     */
    private suspend fun encryptVideoFile(@MediaType mediaType: String, previewFileOutput: MediaFileOutput, fileOutput: MediaFileOutput) {
        val mediaItem = MediaItem(uriString = fileOutput.contentUri.toString() ,fileExtension = mediaType)
        mediaItem.previewFileName = MediaItem.PREVIEW_PREFIX + mediaItem.fileName
        withContext(Dispatchers.IO) {
                val appCtx = app.applicationContext
                // Get a handle to the file in the app's private storage
                val outputFile = File(appCtx.filesDir, mediaItem.previewFileName)
                // The plain JPEG is deleted only after its encrypted copy has been written and
                // both streams are closed.
                val inputStream = previewFileOutput.file?.inputStream()
                inputStream.use {
                    FileOutputStream(outputFile).use { outputStream ->
                        inputStream.encryptTo(mediaItem.previewFileName, outputStream)
                        outputStream.flush()
                    }
                }
                previewFileOutput.file?.delete()
                // The video is encrypted after its preview, into the item's own file name.
                val videoStream = appCtx.contentResolver.openInputStream(fileOutput.contentUri)
                videoStream.use {
                    FileOutputStream(File(appCtx.filesDir, mediaItem.fileName)).use { videoOutStream ->
                        videoStream.encryptTo(mediaItem.fileName, videoOutStream)
                        videoOutStream.flush()
                    }
                }
                fileOutput.file?.delete()
        }
        // isNew marks the item so the next editCollection queues its files for upload. The list
        // changes after withContext returns, so off the IO dispatcher.
        mediaItem.isNew = true
        mediaItems.add(mediaItem)
        // The whole kept list is sent again, not just the new item, so the screen rebuilds from
        // the full list.
        val itemsToAdd = mediaItems.filter { !it.isRemoved }
        _commands.value = CollectionCommand.AddDocuments(mapper.mapToItems(itemsToAdd))
        updateSelectionState()
    }

    /**
     * Form values are copied into the first event before selectedType is checked, so an aborted
     * save still leaves the in-memory event changed. Nothing happens if no collection is loaded or
     * it has no events.
     */
    fun editCollection(closeScreenOnSuccess: Boolean): Job {
        return viewModelScope.launch {
            collection?.events?.firstOrNull()?.let {
                it.mediaType = type.itemTypeId
                uiModel.get()?.let{ ui ->
                    it.startDate = ui.startDate
                    it.endDate = ui.endDate
                    it.title = ui.title
                    it.narrative = ui.eventDescription
                    it.location = ui.eventLocation
                    it.time = ui.time
                }
            }
            collection?.let { col->
                col.events.firstOrNull()?.let{ ev ->
                    ev.let { evi ->
                        evi.media = mutableListOf<MediaItem>().also {
                            it.addAll(mediaItems.filter { it.isRemoved != true})
                        }
                        col.title = evi.title
                        // A missing selectedType aborts the save before anything is written, and
                        // the error message is shown.
                        col.eventType = selectedType?.title ?: run {
                            sendUIEvent(CreateCollectionAction.SetTypeIcon(null, org.belbezo.evc.android.dev.R.string.err_msg_default))
                            return@launch
                        }
                        col.updatedDate = Date().time
                        // A null uiModel or a null folderId both give "1".
                        col.folderId = (uiModel.get()?.let {
                            it.folderId
                        } ?: "1")
                        // ev and evi are the same object, so this pair moves the event to the end
                        // of the events list.
                        col.events.remove(ev)
                        col.events.add(evi)
                    }
                    try {
                        // With no signed-in user the catch below runs: the error message is shown
                        // and nothing is written or queued.
                        val currentUser = EvcApp.currentUser ?: throw Exception("Invalid State")
                        withContext(Dispatchers.IO) {
                            // A null result skips only the audit entry; the upload and delete
                            // queueing below still runs.
                            var updatedCollection = collectionService.updateCollection(col)
                            updatedCollection?.let {
                                userService.logAudit(
                                    currentUser,
                                    3,
                                    app.getString(org.belbezo.evc.android.dev.R.string.audit_action_collection_updated, updatedCollection.title)
                                )
                            }
                            // Existing items that were removed get a delete queued for the main
                            // file and any existing preview file, and both are dropped locally. New
                            // items that were kept get both files queued for upload. New items
                            // that were removed need nothing here, because removeItems already
                            // deleted their file. Existing kept items are left alone.
                            mediaItems.forEach { media ->
                                if(!media.isNew && media.isRemoved){
                                    // queue deletion of removed existing media
                                    val preview = File(app.filesDir, media.previewFileName)
                                    if (preview.isFile) {
                                        fileUploadsDao.insertFileUpload(DbFileUploads(fileName = media.previewFileName, isRemove = true))
                                        preview.delete()
                                    }
                                    // The main file's delete is queued even if no local copy
                                    // exists, while the preview's is queued only when the preview
                                    // is a file on disk.
                                    fileUploadsDao.insertFileUpload(DbFileUploads(fileName = media.fileName,isRemove = true))
                                    val file = File(app.filesDir, media.fileName)
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                }else if(media.isNew && !media.isRemoved){
                                    // queue upload of newly added media
                                    if (File(app.filesDir, media.previewFileName).isFile)
                                    // The if has no braces, so it guards only this preview insert;
                                    // the main-file insert on the next line runs for every new
                                    // kept item.
                                    fileUploadsDao.insertFileUpload(DbFileUploads(fileName = media.previewFileName))
                                    fileUploadsDao.insertFileUpload(DbFileUploads(fileName = media.fileName))
                                    // Queued once: a later save does not queue it again.
                                    media.isNew = false
                                }
                            }
                        }
                        // Runs only after the queueing succeeded, so removed existing items are
                        // not queued for deletion again on a later save.
                        mediaItems.removeAll { it.isRemoved }
                        updateSelectionState()


                        // Later compared by equality in updateConfirmAction to tell whether the
                        // form has changed since this save.
                        savedUiModel = uiModel.get()
                        sendUIEvent(
                            if(closeScreenOnSuccess) {
                                CreateCollectionAction.Cancel.INSTANCE
                            }else{
                                CreateCollectionAction.SetTypeIcon(null, org.belbezo.evc.android.dev.R.string.document_updated)
                            }
                        )
                    } catch (ex: Exception) {
                        // Items handled before the failure already have their rows and cleared
                        // isNew flags, and removed items remain in the list.
                        EvcApp.logException(ex, "DocuSAFE:App")
                        sendUIEvent(CreateCollectionAction.SetTypeIcon(null, org.belbezo.evc.android.dev.R.string.err_msg_default))
                    }
                }
            }
        }
    }
    /**
     * With no snapshot, any filled field or any media item gives Confirm, otherwise Cancel.
     * Example: empty title, start date and time, includeEndDate true with an empty endDateStr, and
     * description "x" gives Confirm. mediaItems.isNotEmpty also counts removed items.
     */
    fun updateConfirmAction() {
        if(savedUiModel == null){
            //Validate input
            uiModel.get()?.let {
                var valid =  if (it.title.isNotEmpty()) true
                else {
                    if (!it.startDateStr.isNullOrEmpty()) true
                    else {
                        it.time.isNotEmpty()
                    }
                }
                valid = valid || if(it.includeEndDate) {
                    if (!it.endDateStr.isNullOrEmpty()) true
                    else {
                        false
                    }
                }else {
                    false
                }
                valid = valid || it.eventDescription.isNotEmpty()
                valid = valid || it.eventLocation.isNotEmpty()
                valid = valid || mediaItems.isNotEmpty()
                sendUIEvent(if (valid) CreateCollectionAction.Confirm.INSTANCE else CreateCollectionAction.Cancel.INSTANCE)
            }
        }else{
            // In edit mode an unchanged form just closes; a changed one saves and closes on
            // success.
            savedUiModel?.let { saved ->
                if (uiModel.get() == saved) {
                    sendUIEvent(CreateCollectionAction.Cancel.INSTANCE)
                } else {
                    editCollection(true)
                }
            }
        }

    }
    /**
     * PDF and video rows send MediaPicked and image rows send PlayMedia. Example: position 3 picks
     * index 2 of the kept items.
     */
    @Override
    override fun onItemClicked(item: Document, position: Int) {
        when(item){
            is Document.PdfDocument->{
                // Adapter positions are one ahead of the kept items' indexes, so a position of 0 would
                // index -1 and throw.
                val media = mediaItems.filter { !it.isRemoved }[position-1]
                sendUIEvent(CreateCollectionAction.MediaPicked(media))
            }
            is Document.ImageDocument->{
                val media = mediaItems.filter { !it.isRemoved }[position-1]
                sendUIEvent(CreateCollectionAction.PlayMedia(media))
            }
            is Document.VideoDocument->{
                val media = mediaItems.filter { !it.isRemoved }[position-1]
                sendUIEvent(CreateCollectionAction.MediaPicked(media))
            }
        }

    }

    /**
     * Toggles the row, then marks the matching media item by identity with the pos-th kept item.
     * Example: [A removed, B, C] with position 2 gives pos 1, so C. An out-of-range pos makes
     * getOrNull return null, so nothing matches and only the row's flag changes.
     */
    @Override
    override fun onHeaderClicked(item: Document.ImageDocument, position: Int) {
        val pos = position -1
        item.isSelected = !item.isSelected
        item.notifyPropertyChanged(2)
        mediaItems = buildList(mediaItems.size) {
            mediaItems.forEachIndexed { idx, media ->
                if (media === mediaItems.filter { !it.isRemoved }.getOrNull(pos)) {
                    media.selected = item.isSelected
                }
                add(media)
            }
        }.toMutableList()
        updateSelectionState()
    }
    /**
     * Same matching as onHeaderClicked, for PDF rows.
     */
    @Override
    override fun onFooterClicked(item: Document.PdfDocument, position: Int) {
        val pos = position -1
        item.isSelected = !item.isSelected
        item.notifyPropertyChanged(2)
        mediaItems = buildList(mediaItems.size) {
            mediaItems.forEachIndexed { idx, media ->
                if (media === mediaItems.filter { !it.isRemoved }.getOrNull(pos)) {
                    media.selected = item.isSelected
                }
                add(media)
            }
        }.toMutableList()
        updateSelectionState()
    }

    /**
     * Same matching as onHeaderClicked, for video rows.
     */
    @Override
    override fun onDividerClicked(item: Document.VideoDocument, position: Int) {
        val pos = position -1
        item.isSelected = !item.isSelected
        item.notifyPropertyChanged(2)
        mediaItems = buildList(mediaItems.size) {
            mediaItems.forEachIndexed { idx, media ->
                if (media === mediaItems.filter { !it.isRemoved }.getOrNull(pos)) {
                    media.selected = item.isSelected
                }
                add(media)
            }
        }.toMutableList()
        updateSelectionState()
    }

    /**
     * JPEGs are compressed before the try, so an exception from compressImage is not caught by
     * this handler. The source is read through its content URI and encrypted to the item's file
     * name.
     */
    fun encryptMediaFile(@MediaType mediaType: String, imgFileOutput: MediaFileOutput):Job {
        return viewModelScope.launch {
                if (mediaType == ".jpg" ){
                    compressImage(imgFileOutput)
                }
                val mediaItem = MediaItem(fileExtension = mediaType)
                // MP3 items get an audio preview name, but no preview file is written here;
                // editCollection queues a preview upload only if that file exists.
                if (mediaType == ".mp3"){
                    mediaItem.previewFileName = MediaItem.AUDIO_PREFIX + mediaItem.fileName
                }
                try {
                    withContext(Dispatchers.IO) {
                        // Get a handle to the file in the app's private storage
                        val inputStream = app.applicationContext.contentResolver.openInputStream(imgFileOutput.contentUri)
                        inputStream.use {
                            val outputFile = File(app.applicationContext.filesDir, mediaItem.fileName)
                            FileOutputStream(outputFile).use { outputStream ->
                                inputStream.encryptTo(mediaItem.fileName, outputStream)
                                outputStream.flush()
                            }
                        }
                        // The plain source file is deleted once its encrypted copy is closed.
                        imgFileOutput.file?.delete()
                    }

                    mediaItem.isNew = true
                    mediaItems.add(mediaItem)
                    val itemsToAdd = mediaItems.filter {
                            !it.isRemoved
                    }
                    _commands.value = CollectionCommand.AddDocuments(mapper.mapToItems(itemsToAdd))
                    updateSelectionState()
                }catch (ex:Exception){
                    EvcApp.logException(ex, "DocuSAFE:App")
                }
        }
    }

    /**
     * Example: two selected kept items give selectCount "2", showRemove true and the optional
     * remove message. The saved-time subtitle comes from the loaded collection's updatedDate, and
     * showCancel is true only in edit mode.
     */
    fun updateSelectionState(){
        val selectedItems = mediaItems.filter { it.selected && !it.isRemoved }
        val selectedCount = selectedItems.size
        val selectionMessage = if(selectedCount == 0){
            org.belbezo.evc.android.dev.R.string.create_collection_content_remove
        }else{
            org.belbezo.evc.android.dev.R.string.create_collection_content_remove_optional
        }
        val subTitle = collection?.updatedDate?.toDisplayDate()
        uiModel.get()?.let{
            uiModel.set(it.copy(selectCount = selectedCount.toString(), enableShare = mediaItems.any { m -> !m.isRemoved }, showRemove = selectedCount != 0
                , removeTitle = selectionMessage, documentSavedTime = subTitle ?: "", showDocumentSaved = !subTitle.isNullOrEmpty(), showCancel = collection != null))
        }
    }
    /**
     * forever true removes only the selected items; false removes every item. Only new items lose
     * their encrypted main file on disk here; existing items keep theirs until editCollection
     * queues the delete.
     */
    fun removeItems(forever: Boolean) {
        if(forever) {
            mediaItems.filter { it.selected }.forEach {
                if (it.isNew) {
                    val file = File(app.filesDir, it.fileName)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
            // Selection is cleared together with removal, so the count from updateSelectionState
            // drops back to zero.
            mediaItems = mediaItems.mapIndexed { idx, item ->
                if(item.selected == true) {
                    item.selected = false
                    item.isRemoved = true
                }
                item
            }.toMutableList()
        }else{
            mediaItems.forEach {
                if (it.isNew) {
                    val file = File(app.filesDir, it.fileName)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
            mediaItems = mediaItems.mapIndexed { idx, item ->
                item.selected = false
                item.isRemoved = true
                item
            }.toMutableList()
        }
        val itemsToAdd = mediaItems.filter {
                !it.isRemoved
        }
        _commands.value = CollectionCommand.AddDocuments(mapper.mapToItems(itemsToAdd))
        updateSelectionState()
    }
    /** The add-media tile and button: the screen opens the media picker. */
    fun handleClick() {
        sendUIEvent(CreateCollectionAction.PickFolder.INSTANCE)
    }

    /** Loads a saved collection into the form (edit mode). */
    fun fetchCollection(collectionId: String): Job {
        // The action receives this view model so it can fill the form, collection and media list
        // directly.
        return viewModelScope.launch { FetchCollectionAction(this@CreateCollectionViewModel, collectionId).invoke() }
    }

    /** The create button in create mode. */
    fun create(): Job {
        return viewModelScope.launch { CreateNewCollection(this@CreateCollectionViewModel).invoke() }
    }

    /** The share button. */
    fun share(): Job {
        return viewModelScope.launch { OnShareClickedCoroutine(this@CreateCollectionViewModel).invoke() }
    }
}
