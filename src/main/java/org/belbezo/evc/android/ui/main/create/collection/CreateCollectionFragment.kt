/*
 * Runs the create-or-edit collection screen: it reads navigation arguments, seeds the view model's
 * UI model, binds the document list, and turns view model events and commands into navigation,
 * dialogs and list updates. When createType is 1 it starts a new collection with a single empty
 * URL row. When it is 2 it fills the UI model for an existing collection and asks the view model
 * to fetch that collection. Camera, video and gallery intents are launched from here, and their
 * results come back through onActivityResult, which hands the files to the view model for
 * encryption or thumbnail work. Each launch sets EvcApp.inForeground to false, and every returning
 * result sets it back to true.
 */
package org.belbezo.evc.android.ui.main.create.collection

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Size
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.belbezo.evc.android.app.EvcApp
import app.ui.binding.BaseContentBinding
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.flow.observe
import org.belbezo.evc.android.flow.observeEvents
import org.belbezo.evc.android.models.EvidenceItemType
import org.belbezo.evc.android.models.MediaFileOutput
import org.belbezo.evc.android.models.MediaType
import app.ui.base.BaseActivity
import org.belbezo.evc.android.common.listeners.BackPressListener
import app.ui.base.BaseBindingFragmentWithCache
import app.collection.ui.state.CreateCollectionAction
import app.collection.ui.state.CollectionCommand
import app.collection.ui.state.copy
import app.collection.create.coroutine.CreateCollectionAdapter
import app.collection.create.coroutine.CreateCollectionFragmentArgs
import app.collection.create.coroutine.CreateCollectionViewModel
import app.collection.create.coroutine.displayDialog
import app.collection.create.coroutine.handle
import app.collection.create.coroutine.showDocumentPickerOption
import app.collection.create.coroutine.showEndDatePicker
import app.collection.create.coroutine.showStartDatePicker
import app.collection.create.coroutine.showTimerPicker
import app.collection.ui.state.CreateCollectionUiModel
import app.collection.ui.state.Document
import app.ui.sharefield.ShareFieldFragmentArgs
import org.belbezo.evc.android.ui.main.video.MediaPlayerActivity
import app.common.RightSpacingDecoration
import app.common.getFilePathFromUri
import app.common.getFileUri

/**
 * Gets its view model and binding from BaseBindingFragmentWithCache; as a BackPressListener it
 * sends back presses to the view model instead of popping the screen itself.
 */
class CreateCollectionFragment : BaseBindingFragmentWithCache<CreateCollectionViewModel, BaseContentBinding>(
    CreateCollectionViewModel::class
), BackPressListener {

    /** Leaving the form: the view model closes it, asks to discard the changes, or saves them. */
    override fun onBackPressed() {
        viewModel.updateConfirmAction()
    }

    /**
     * Read by onActivityResult for request code 131. Nothing in this class assigns it, so whoever
     * calls captureImage must store the returned output here before the camera returns; otherwise
     * the photo result is silently dropped.
     */
    var imageOutput: MediaFileOutput? = null
    /**
     * Same contract as imageOutput, but for request code 132: it must hold the output of
     * captureVideo, or the recorded video is ignored.
     */
    var videoOutput: MediaFileOutput? = null

    override val layoutResId: Int = R.layout.fragment_create_collection

    /**
     * Turns a media item into the JSON payload that MediaPlayerActivity receives in its intent.
     */
    private val gson: Gson by inject()

    private val navArgs: CreateCollectionFragmentArgs by navArgs()

    /**
     * Built on first use with the view model, so row interactions inside the adapter go straight
     * to the view model rather than through this fragment.
     */
    private val adapter: CreateCollectionAdapter by lazy {
        CreateCollectionAdapter(viewModel)
    }

    override fun onInitView() {
        /* init collection-type */
        fun initSelectOption() {
            val folderId = navArgs.folderId
            val folderName = navArgs.folderName
            val type = navArgs.type

            val resId: Int = R.string.create_collection_content_remove
            val saveTitle = R.string.btn_save
            viewModel.uiModel.set(
                CreateCollectionUiModel().copy(
                    folderName = folderName,
                    folderId = folderId,
                    type = type,
                    typeName = type.title,
                    typeIconName = type.imageName,
                    removeTitle = resId,
                    btnTitle = saveTitle,
                )
            )

            // a single initial url document
            val items: List<Document> = listOf(
                Document.UrlDocument(193, "", "")
            )

            // Writing the command stream directly is what fills the list: render, subscribed to
            // commands, submits these documents, so the adapter starts with exactly one row.
            viewModel._commands.value = CollectionCommand.AddDocuments(items)
        }

        // Edit setup for an existing collection: the header uses the documents-of title, cancel is
        // hidden and sharing is enabled.
        fun initFileOption() {
            val folderId = navArgs.folderId
            val folderName = navArgs.folderName
            val type = navArgs.type
            val collectionId = navArgs.collectionId

            val resId: Int = R.string.create_collection_content_documents_of

            val isOpen = false
            // isOpen is the constant false, so the remove action always starts hidden in this
            // mode.
            val showRemove = isOpen

            val canShare = true
            val saveTitle = R.string.btn_save

            viewModel.uiModel.set(
                CreateCollectionUiModel().copy(
                    folderNameRes = resId,
                    folderName = folderName,
                    folderId = folderId,
                    type = type,
                    typeName = type.title,
                    typeIconName = type.imageName,
                    removeTitle = R.string.create_collection_content_remove,
                    showCancel = false,
                    showRemove = showRemove,
                    btnTitle = saveTitle,
                    enableShare = canShare,
                )
            )

            // A missing collectionId becomes an empty string before it is passed to
            // fetchCollection.
            val containerId = collectionId ?: ""

            // Runs in the view model's scope, so the fetch is tied to the view model's lifetime
            // rather than to this view's lifetime.
            viewModel.viewModelScope.launch {
                viewModel.fetchCollection(containerId)
            }
        }

        // step and both type fields are set from the arguments before either setup runs; any
        // createType other than 1 or 2 leaves the UI model and the list untouched.
        viewModel.step = navArgs.createType
        viewModel.type = navArgs.type
        viewModel.selectedType = navArgs.type

        when (navArgs.createType) {
            1 -> initSelectOption()
            2 -> initFileOption()

            else -> {}
        }

        val binding = getBinding()

        binding.recyclerView.adapter = adapter

        // The spacing for each list item is the padding_default dimension converted to pixels for
        // the current screen.
        val offset = binding.recyclerView.resources.getDimensionPixelSize(R.dimen.padding_default)
        binding.recyclerView.addItemDecoration(RightSpacingDecoration(offset))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Set back to true before the RESULT_OK check, so a cancelled or failed pick still undoes
        // the false that was set before the external activity launched.
        EvcApp.inForeground = true
        if (resultCode != RESULT_OK) {
            return
        }

        // Camera photos and picked images are both passed on with this extension.
        val extension = ".jpg"

        when (requestCode) {
            // video result
            132 -> {
                // If no video output was stored, or it has no file, the result is dropped;
                // otherwise no thumbnail is passed, and the view model gets only the file path.
                val output = videoOutput ?: return
                val filepath = output.file?.path ?: return

                viewModel.compressVideoThumbnail(filepath, output, null)
            }

            // image result
            131 -> {
                val output = imageOutput ?: return

                viewModel.encryptMediaFile(extension, output)
            }

            // picked media
            141 -> {
                // A picked item needs both a content uri and an attached activity; the uri is then
                // resolved to a local file path, and without that path the result is ignored.
                val uri = data?.data ?: return
                val activity = activity ?: return

                val file = getFilePathFromUri(activity, uri)
                val filepath = file?.path ?: return
                val mime = activity.contentResolver.getType(uri)

                val type = when {
                    mime == "image/gif" -> "image/gif"
                    mime?.startsWith("image/") == true -> "image/"
                    mime?.startsWith("video/") == true -> "video/"
                    mime?.startsWith("audio/") == true -> "audio/"
                    else -> "*/*"
                }

                when (type) {
                    "image/" -> viewModel.encryptMediaFile(extension, MediaFileOutput(uri))
                    "audio/" -> viewModel.encryptMediaFile(".mp3", MediaFileOutput(uri))
                    "video/" -> {
                        try {
                            // A temporary .mp4 file is paired with the source uri, giving the view
                            // model both the picked video and a file it can write to.
                            val disposable = createMediaFile(".mp4")

                            val output = MediaFileOutput(uri, disposable)

                            val thumbnail: Bitmap?
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                thumbnail = activity.contentResolver.loadThumbnail(
                                    uri, Size(300, 300), null
                                )
                            } else {
                                val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED, MediaStore.MediaColumns.DATA)
                                // Passed as the query's selection, it limits matching rows to
                                // image or video media types.
                                val projection = "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
                                val cursor = activity.contentResolver.query(
                                    uri, columns, projection, null, null
                                )

                                // use closes the cursor either way. If it has no rows, reading the
                                // id throws, and the catch below logs the error, so the video is
                                // never passed to the view model.
                                thumbnail = cursor?.use {
                                    it.moveToFirst()
                                    val index = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                                    val id = it.getLong(index)

                                    @Suppress("DEPRECATION")
                                    val value = MediaStore.Video.Thumbnails.getThumbnail(
                                        activity.contentResolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null
                                    )

                                    value
                                }
                            }

                            viewModel.compressVideoThumbnail(filepath, output, thumbnail)
                        } catch (e: Exception) {
                            // Any failure while preparing a picked video is only logged; the user
                            // sees no message, and nothing is added.
                            EvcApp.logException(e, "DocuSAFE:App")
                        }
                    }
                    else -> baseActivity.showAppMessage(R.string.err_msg_unsupported_file_type)
                }
            }
        }
    }

    /**
     * Returns null, without launching anything, when no app can handle video capture, when no uri
     * can be made for the new file, or when creating the file fails. Otherwise it starts the
     * camera and returns the uri and file pair that the caller must keep in videoOutput.
     */
    fun captureVideo(requestCode: Int, context: Context): MediaFileOutput? {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)

        // Ensure that there's a camera activity to handle the intent
        return intent.resolveActivity(context.packageManager)?.let {
            try {
                // Create the File where the video should go
                val disposable = createMediaFile(".mp4")

                val output: MediaFileOutput? = disposable.getFileUri(context)?.let { uri ->

                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    // These grants let the external camera app read and write the content uri that
                    // points at this app's file.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                    // Cleared just before the launch; onActivityResult sets it back when any
                    // result returns.
                    EvcApp.inForeground = false
                    startActivityForResult(intent, requestCode)

                    MediaFileOutput(uri, disposable)
                }

                output
            } catch (e: IOException) {
                EvcApp.logException(e, "DocuSAFE:App")
                null
            }
        }
    }

    /**
     * Results come back to onActivityResult, which handles picked media only when this is called
     * with request code 141.
     */
    fun pickFromGallery(requestCode: Int) {
        /* images, videos and audio */
        val mimeTypes = arrayOf("image/*", "video/*", "audio/*")
        val intent = Intent(
            Intent.ACTION_GET_CONTENT,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        ).apply {
            // The wildcard type together with EXTRA_MIME_TYPES lets the chooser offer images,
            // videos and audio, but nothing else.
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }

        EvcApp.inForeground = false
        startActivityForResult(
            Intent.createChooser(intent, "Select a source for your Documentation"),
            requestCode
        )
    }

    /**
     * Works like captureVideo but for still photos: it returns null when nothing was launched, and
     * the returned pair must be stored in imageOutput for request 131 to be handled.
     */
    fun captureImage(requestCode: Int, context: Context): MediaFileOutput? {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Ensure that there's a camera activity to handle the intent
        return intent.resolveActivity(context.packageManager)?.let {
            try {
                // Create the File where the photo should go
                val disposable = createMediaFile(".jpg")
                val output: MediaFileOutput? = disposable.getFileUri(context)?.let { uri ->

                    // Continue only if a uri for the File was obtained
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                    EvcApp.inForeground = false
                    startActivityForResult(intent, requestCode)

                    MediaFileOutput(uri, disposable)
                }

                output
            } catch (e: IOException) {
                EvcApp.logException(e, "DocuSAFE:App")
                null
            }
        }
    }

    /**
     * Requires the host activity to be a BaseActivity; the cast throws otherwise. For example,
     * ".jpg" gives a "JPEG_<timestamp>_" prefix, a .jpg suffix and the Pictures folder, while any
     * other value, ".mp3" included, gives "VID_", .mp4 and the Movies folder. createTempFile adds
     * a unique part between prefix and suffix, and when storageDir is null it falls back to the
     * system temp directory.
     */
    fun createMediaFile(
        @MediaType type: String
    ): File {

        val activity = activity as BaseActivity

        // Create an image file name
        val timeStamp: String = activity.timestampFormat.format(Date())
        val prefix = if (type == ".jpg") {
            String.format("JPEG_%s_", timeStamp)
        } else {
            String.format("VID_%s_", timeStamp)
        }
        val suffix = if (type == ".jpg") {
            ".jpg"
        } else {
            ".mp4"
        }
        val storageDir: File? = if (type == ".jpg") {
            context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        } else {
            context?.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        }

        return File.createTempFile(
            prefix, /* prefix */
            suffix, /* suffix */
            storageDir /* directory */
        )
    }

    /**
     * Collection-Commands
     *
     * @param command the `command` to find the correct action for
     */
    private fun render(command: CollectionCommand) {
        // Only AddDocuments changes the screen; every other command is ignored here.
        when (command) {
            is CollectionCommand.AddDocuments -> {
                adapter.apply {
                    submitList(command.documents)
                }
            }

            else -> {}
        }
    }

    /**
     * Result of the folder picker. The UI model is updated only when both name and id are present
     * and non-empty, and only those two fields change, through copy.
     */
    private fun onPickFolderResult(requestKey: String, bundle: Bundle) {
        val folderName = bundle.getString("EVC:RESULT_FOLDER_NAME")
        val folderId = bundle.getString("EVC:RESULT_FOLDER_ID")

        val viewModel = viewModel
        if (folderName?.isNotEmpty() == true && folderId?.isNotEmpty() == true) {
            viewModel.uiModel.get()?.let { state ->
                viewModel.uiModel.set(
                    state.copy(
                        folderName = folderName,
                        folderId = folderId,
                    )
                )
            }
        }
    }

    /**
     * Result of the type picker: a non-null type replaces both view model type fields, and then
     * the type name and icon shown in the UI model.
     */
    private fun onPickTypeResult(requestKey: String, bundle: Bundle) {
        val result: EvidenceItemType? = bundle.getParcelable("EVC:RESULT_PICK_TYPE")

        val viewModel = viewModel
        if (result != null) {
            viewModel.type = result
            viewModel.selectedType = result

            viewModel.uiModel.get()?.let { state ->
                viewModel.uiModel.set(
                    state.copy(
                        type = viewModel.type,
                        typeName = viewModel.type.title,
                        typeIconName = viewModel.type.imageName,
                    )
                )
            }
        }
    }

    /**
     * Maps each one-off view model action to navigation, a dialog or a picker; the dialog and
     * picker helpers run in lifecycleScope, so they are cancelled when the fragment's lifecycle
     * ends.
     */
    private fun handleEvent(event: CreateCollectionAction) {
        when (event) {
            is CreateCollectionAction.Clear -> {
                lifecycleScope.launch {
                    displayDialog(msgId = 0)
                }
            }

            is CreateCollectionAction.Confirm -> {
                lifecycleScope.launch {
                    handle()
                }
            }

            is CreateCollectionAction.Cancel -> {
                // Cancel only pops this screen, while Close moves on to the folder option screen
                // with pickOption 2.
                findNavController().navigateUp()
            }

            is CreateCollectionAction.Close -> {
                findNavController().navigate(
                    R.id.action_create_collection_to_folder_option,
                    bundleOf("pickOption" to 2),
                )
            }

            is CreateCollectionAction.MediaPicked -> {
                val item = event.mediaItem

                findNavController().navigate(
                    R.id.action_create_collection_to_media,
                    bundleOf("mediaItem" to item),
                )
            }

            is CreateCollectionAction.PlayMedia -> {
                val item = event.mediaItem

                val context = requireContext()
                // The media item travels to the player as JSON, along with a flag saying whether
                // it is audio.
                val payload: String = gson.toJson(item)
                startActivity(MediaPlayerActivity.createIntent(context, payload, audioMediaItem = item.isAudio()))
            }

            // Folder picked
            is CreateCollectionAction.FolderSelected -> {
                findNavController().navigate(
                    R.id.action_create_collection_to_option_type,
                    bundleOf(
                        "folderName" to event.folderName,
                        "folderId" to event.folderId,
                        "pickOption" to 2,
                    ),
                )
            }

            is CreateCollectionAction.DocumentSelected -> {
                val args = ShareFieldFragmentArgs(event.documentName, event.documentId)

                findNavController().navigate(
                    R.id.dest_share_field, args.toBundle()
                )
            }

            // Folder selection launch
            is CreateCollectionAction.PickFolder -> {
                activity?.let { item ->
                    val hasPermissions = hasPermissions(item, (item as BaseActivity).storagePermissions)
                    if (hasPermissions) {
                        lifecycleScope.launch {
                            showDocumentPickerOption()
                        }
                    } else {
                        verifyStoragePermission()
                    }
                }
            }

            is CreateCollectionAction.SetTypeIcon -> {
                baseActivity.apply {
                    // Missing string resources fall back to the app name for the title and the
                    // default error text for the message.
                    showAlert(
                        title = getString(event.typeIconRes ?: R.string.app_name),
                        msg = getString(event.titleRes ?: R.string.err_msg_default),
                    )
                }
            }

            is CreateCollectionAction.SetDocumentSavedTitle -> {
                lifecycleScope.launch { showTimerPicker(event.titleRes) }
            }

            is CreateCollectionAction.SetSelectCount -> {
                lifecycleScope.launch { showEndDatePicker() }
            }

            is CreateCollectionAction.SetTypeTitle -> {
                lifecycleScope.launch { showStartDatePicker() }
            }
        }
    }

    /**
     * Events are tied to the view lifecycle, so they are not handled while no view exists. The two
     * result listeners sit on the activity's fragment manager with this fragment as owner, so
     * results sent under these keys reach onPickFolderResult and onPickTypeResult.
     */
    override fun initSubscriptions() {
        viewModel.uiEvents.observeEvents(viewLifecycleOwner) { event ->
            EvcApp.logDebug("UI-EVENT : observe on lifecycle")
            handleEvent(event = event)
        }

        observe(viewModel.commands, ::render)

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "EVC:REQUEST_PICK_FOLDER",
            this,
            ::onPickFolderResult
        )

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "EVC:REQUEST_PICK_TYPE",
            this,
            ::onPickTypeResult
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Leaving the screen turns off app bar scrolling and hides the main bottom bar.
        baseActivity.setAppBarScrollable(false)
        setMainBottomBarVisible(false)
    }
}
