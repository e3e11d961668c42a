/*
 * Shows one documentation collection and lets the user add, play, share and delete its media. On
 * view creation it reads the navigation arguments and the shared DocumentationViewModel, finds the
 * collection event whose media type matches the current item type, copies that event's media into
 * pendingMedia and fills a RecyclerView adapter. New media comes from a storage permission check,
 * then a camera photo, a camera video or a system picker; the prepared MediaFileOutput waits in a
 * field until onActivityResult hands it to the view model to be encrypted or compressed. View
 * model results return through LiveData observers registered in onActivityCreated. The app lock is
 * switched off before each external activity or permission prompt and switched back on when its
 * result arrives.
 */
package org.belbezo.evc.android.ui.main.documentation.collection

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Size
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import app.common.getFilePathFromUri
import app.documentation.collection.fragment.CollectionRenameListener
import app.documentation.collection.fragment.DocumentationCollectionFragmentArgs
import app.documentation.collection.fragment.EventClickFunction
import app.documentation.collection.fragment.MediaClickListener
import app.documentation.collection.fragment.MediaListHandler
import app.documentation.collection.fragment.MediaListUpdateHandler
import app.documentation.collection.fragment.MediaSelectionListener
import app.documentation.collection.fragment.SaveChangesHandler
import app.util.setVisible
import org.belbezo.evc.android.utils.showIf
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.belbezo.evc.android.app.EvcApp
import app.common.getFileUri
import org.belbezo.evc.android.common.listeners.BackPressListener
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.MediaFileOutput
import org.belbezo.evc.android.models.MediaItem
import org.belbezo.evc.android.models.MediaType
import org.belbezo.evc.android.models.base.SingleEvent
import org.belbezo.evc.android.models.base.SingleEventObserver
import app.ui.base.BaseActivity
import app.ui.base.BaseNavFragment
import org.belbezo.evc.android.ui.main.MainActivity
import app.documentation.tasks.DocumentationViewModel
import app.documentation.collection.adapter.CollectionAdapter
import org.belbezo.evc.android.ui.main.video.MediaPlayerActivity
import java.io.File
import java.io.IOException
import java.util.Date

/**
 * Implements BackPressListener so that a back press pops the root navigation controller.
 */
class DocumentationCollectionFragment
    : BaseNavFragment(), BackPressListener {

    // First set from the navigation arguments in onViewCreated, then replaced there by
    // viewModel.hasPendingChanges.
    @JvmField var hasChanged: Boolean = false
    // Set to true when the share button is tapped and reset to false in shareExportedFiles before
    // the share screen opens.
    @JvmField var shareStarted: Boolean = false

    // Passed to decryptMediaForExport when sharing. Its size drives the share button label, and it
    // is cleared once the share screen has been opened.
    @JvmField val selectedMedia = arrayListOf<MediaItem>()
    lateinit var collectionAdapter: CollectionAdapter
    // Holds the camera target file between launching a capture and the result for request 131 or
    // 132. It stays null when no camera app resolves, no URI is produced or file creation fails,
    // and onActivityResult then ignores the result.
    var pendingPhotoOutput: MediaFileOutput? = null
    var pendingVideoOutput: MediaFileOutput? = null
    val viewModel by sharedViewModel<DocumentationViewModel>()

    companion object {
        // Kept in the companion object, so its value is shared by every instance and outlives any
        // single fragment.
        @JvmField var isNewCollection = false
    }

    // Of the inflated items, onOptionsItemSelected acts only on menu_delete.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) =
        inflater.inflate(R.menu.menu_documentation_collection, menu)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call the fragment's options menu callbacks are not invoked.
        setHasOptionsMenu(true)
        return inflater.inflate(
            R.layout.fragment_documentation_collection, container, false
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Delete asks for confirmation first, and the dialog's listener receives this fragment.
        if (item.itemId == R.id.menu_delete) {
            showConfirmDialog(
                getString(R.string.msg_title_delete_documentation),
                getString(R.string.msg_body_delete_documentation),
                CollectionRenameListener(this)
            )
        }
        // Returns true for every item, so the fragment consumes items it does not act on as well.
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each handler receives this fragment and is cast to the function type SingleEventObserver
        // takes. Using viewLifecycleOwner ties the subscriptions to the view, so they end at
        // onDestroyView.
        viewModel.event.observe(
            viewLifecycleOwner, SingleEventObserver(EventClickFunction(this) as (Event) -> Unit))
        viewModel.saved.observe(
            viewLifecycleOwner, SingleEventObserver(SaveChangesHandler(this) as (Boolean) -> Unit))
        viewModel.mediaItems.observe(
            viewLifecycleOwner, SingleEventObserver(MediaListUpdateHandler(this) as (List<MediaItem>) -> Unit))
        viewModel.exportedFiles.observe(
            viewLifecycleOwner, SingleEventObserver(MediaListHandler(this) as (List<File>) -> Unit))
    }

    // Does nothing unless the view model has both a current event and an item type. A non-null
    // event argument takes precedence over currentEvent. The adapter is lateinit, so this must not
    // run before onViewCreated has created it.
    fun refreshCollectionAdapter(event: Event?) {
        val currentEvent = viewModel.currentEvent ?: return
        val collectionType = viewModel.itemType ?: return
        val pendingMedia = viewModel.pendingMedia
        collectionAdapter.addEventItem(
            collectionType, event ?: currentEvent
        )
        collectionAdapter.setMediaList(pendingMedia)
    }

    // The item is passed as JSON from syncService, together with whether it is audio.
    fun playMedia(mediaItem: MediaItem) {
        startActivity(
            MediaPlayerActivity.createIntent(
                requireContext(), syncService.toJson(mediaItem), audioMediaItem = mediaItem.isAudio()
            )
        )
    }

    // Opens the edit screen for the existing collection, marked by isNew false.
    fun openEditDocumentation() {
        val bundle = Bundle()
        bundle.putBoolean("isNew", false)
        rootNavController.navigate(
            R.id.action_documentation_collection_to_edit_documentation, bundle, null, null
        )
    }

    // Navigates to the media viewer only when the collection has an id and the item type
    // serialises to non-null JSON. The item itself travels as a Parcelable under "mediaItem".
    fun serializeMediaItem(mediaItem: MediaItem) {
        if (viewModel.collection?.collectionId != null
            && syncService.toJson(viewModel.itemType) != null) {
            syncService.toJson(mediaItem)
            // The image opens full screen in the media viewer.
            rootNavController.navigate(R.id.action_collection_to_media, Bundle().apply { putParcelable("mediaItem", mediaItem) })
        }
    }

    fun shareExportedFiles(files: List<File>) {
        // Set before navigating so the share screen can read the files. The selection is cleared
        // afterwards, and the share is done, so a later save-changes result counts as a plain exit.
        viewModel.files = files
        shareStarted = false
        // Only an empty Bundle is passed, so the files reach the share screen through
        // viewModel.files alone.
        rootNavController.navigate(
            R.id.action_documentation_collection_to_share, Bundle(), null, null
        )
        selectedMedia.clear()
    }

    // Shows either the finish button or the share button, never both
    fun setFinishMode(isFinishing: Boolean) {
        // A false argument is share mode: the share button is shown with its count label, and the
        // finish button is hidden.
        if (!isFinishing) {
            view?.findViewById<TextView>(R.id.documentation_collection_share_btn)?.let {
                it.showIf(true)
                // The label is refreshed from the current selection each time share mode is
                // entered.
                updateShareButtonText(selectedMedia.size)
            }
            view?.findViewById<TextView>(R.id.documentation_collection_finish_btn)?.let {
                it.showIf(false)
            }
        } else {
            view?.findViewById<TextView>(R.id.documentation_collection_finish_btn)?.let {
                it.showIf(true)
            }
            view?.findViewById<TextView>(R.id.documentation_collection_share_btn)?.let {
                it.showIf(false)
            }
        }
    }

    fun openSelectMediaDialog() {
        showSelectMediaDialog()
    }

    override fun onResume() {
        super.onResume()
        // The cast requires a MainActivity host; any other host, or no host, throws here.
        val mainActivity = activity as MainActivity
        val appBar = mainActivity.findViewById<AppBarLayout>(R.id.main_app_bar_layout)
        // The main app bar is made visible again on every resume.
        setVisible(appBar, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are applied first, so the view model flag read next can override hasChanged.
        arguments?.let {
            val args = DocumentationCollectionFragmentArgs.fromBundle(it)
            isNewCollection = args.isNew
            hasChanged = args.hasChanged
        }

        // Read once here and reused below to decide whether the unsaved state is restored into the
        // adapter.
        val pendingChanges = viewModel.hasPendingChanges
        hasChanged = pendingChanges

        // Uses the first event whose mediaType equals the item type id. On a match it becomes
        // currentEvent, and its media replaces pendingMedia through clear plus addAll, so repeated
        // view creation does not duplicate entries. Null media leaves pendingMedia as it was. With
        // no match, nothing here changes.
        viewModel.collection?.events?.find {
            it.mediaType == viewModel.itemType?.itemTypeId
        }?.also {event ->
            viewModel.currentEvent = event
            event.media?.also {
                viewModel.pendingMedia.clear()
                viewModel.pendingMedia.addAll(it)
            }
            viewModel.mutableEvent.value = SingleEvent(event)
        }

        activity?.let {activity ->
            setBackButtonVisible(false)
            // A new adapter is built on every view creation, with click and selection listeners
            // bound to this fragment.
            collectionAdapter = CollectionAdapter(
                MediaClickListener(this), MediaSelectionListener(this)
            )
            val recyclerView = requireView().findViewById<RecyclerView>(
                R.id.documentation_collection_recycler_view)

            // Fixed size lets the RecyclerView skip relayout of itself when adapter contents
            // change.
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = collectionAdapter

            // When the view model reported pending changes, the current event and the pending
            // media are put into the adapter before refreshCollectionAdapter runs.
            if (pendingChanges) {
                viewModel.currentEvent?.also {
                    collectionAdapter.addEventItem(
                        viewModel.itemType, it
                    )
                }
                collectionAdapter.setMediaList(viewModel.pendingMedia)
            }

            // The subtitle is null when there is no item type.
            setActivitySubtitle(viewModel.itemType?.run { title })
            refreshCollectionAdapter(null)

            requireView().findViewById<TextView>(
                R.id.documentation_collection_share_btn
            )?.setOnClickListener {
                // Marked before the decryption request. The exported files arrive later through
                // the exportedFiles observer.
                shareStarted = true
                viewModel.decryptMediaForExport(selectedMedia, activity)
            }

            requireView().findViewById<TextView>(
                R.id.documentation_collection_finish_btn
            )?.setOnClickListener {
                // Finishing only pops the back stack; no save is triggered here.
                rootNavController.popBackStack()
            }
        }
    }

    // EasyPermissions calls this method again once permission request 31 is granted, so the flow
    // resumes after the user accepts.
    @AfterPermissionGranted(31)
    private fun showSelectMediaDialog() {
        if (activity != null) {
            // Shadows the property with a BaseActivity to reach storagePermissions. Any other host
            // type throws.
            val activity = activity as BaseActivity
            if (!EasyPermissions.hasPermissions(activity, *activity.storagePermissions)) {
                // The lock is off while the system permission prompt is shown;
                // onRequestPermissionsResult turns it back on.
                EvcApp.setLockEnabled(false)
                EasyPermissions.requestPermissions(
                    this, getString(R.string.permission_media_storage), 31,
                    *activity.storagePermissions
                )
                return
            }

            // Permissions are already held, so the lock is restored before continuing.
            EvcApp.setLockEnabled(true)

            // Without any camera the chooser dialog is skipped and the picker opens directly with
            // request 141.
            if (activity.packageManager
                    .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                val options = resources.getStringArray(
                    R.array.evidence_collection_media_upload_options)
                // Indices 0, 1 and 2 map rows of the options array to photo, video and gallery, so
                // the string order in that array must match.
                val listener = createOptionSelectListener(
                    0, 1, 2, activity)
                val builder = AlertDialog.Builder(activity)
                builder.setItems(options, listener)
                builder.setNegativeButton(R.string.btn_cancel, onCancelClick)
                builder.show()
            } else {
                launchMediaPicker(141)
            }
        }
    }

    // Only ".jpg" selects the picture branch. Any other type, including ".mp4", gets a VID_
    // prefix, a .mp4 suffix and the Movies directory. For example, ".jpg" with timestamp T gives
    // JPEG_T_ followed by random digits and .jpg in the app's external Pictures directory. If the
    // directory is null, createTempFile falls back to the system temp directory. Callers catch the
    // IOException.
    @Throws(IOException::class)
    fun createMediaFile(@MediaType type: String): File {
        val timeStamp = (activity as BaseActivity)
            .timestampFormat.format(Date())
        val imageFileName = if (type == ".jpg")
            "JPEG_%s_".format(timeStamp)
        else "VID_%s_".format(timeStamp)
        val imageFileType = if (type == ".jpg")
            ".jpg"
        else ".mp4"
        val directoryType = if (type == ".jpg")
            Environment.DIRECTORY_PICTURES
        else Environment.DIRECTORY_MOVIES
        return File.createTempFile(
            imageFileName,
            imageFileType,
            context?.getExternalFilesDir(directoryType)
        )
    }

    private fun createOptionSelectListener(
        photoIndex: Int,
        videoIndex: Int,
        galleryIndex: Int,
        context: FragmentActivity
    ): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()

            // An index matching none of the three options does nothing.
            when (which) {
                photoIndex -> {//take photo
                    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    var mediaFileOutput: MediaFileOutput? = null
                    // With no camera app to handle the intent, nothing is launched and
                    // pendingPhotoOutput is reset to null below.
                    if (takePictureIntent.resolveActivity(context.packageManager) != null) {
                        try {
                            val photoFile = createMediaFile(".jpg")
                            val photoUri = photoFile.getFileUri(context)
                            // A null URI from getFileUri also means no capture is started.
                            if (photoUri != null) {
                                mediaFileOutput = MediaFileOutput(photoUri, photoFile)
                                // EXTRA_OUTPUT makes the camera write the full image to this URI,
                                // and the grant flags let the camera app read and write it.
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                // The lock is turned off before leaving the app; onActivityResult
                                // turns it back on.
                                EvcApp.setLockEnabled(false)
                                startActivityForResult(
                                    takePictureIntent, 131)
                            }
                        } catch (e: IOException) {
                            EvcApp.logException(e, "DocuSAFE:App")
                            setActivityMessage(getString(R.string.err_msg_default))
                        }
                    }
                    // Always assigned, so an earlier pending photo is overwritten even by null.
                    pendingPhotoOutput = mediaFileOutput
                }
                videoIndex -> {//take video
                    val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    var mediaFileOutput: MediaFileOutput? = null
                    if (takeVideoIntent.resolveActivity(context.packageManager) != null) {
                        try {
                            val videoFile = createMediaFile(".mp4")
                            val videoUri = videoFile.getFileUri(context)
                            if (videoUri != null) {
                                mediaFileOutput = MediaFileOutput(videoUri, videoFile)
                                takeVideoIntent.putExtra(
                                    android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 1)
                                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
                                takeVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                takeVideoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                EvcApp.setLockEnabled(false)
                                startActivityForResult(
                                    takeVideoIntent, 132)
                            }
                        } catch (e: IOException) {
                            EvcApp.logException(e, "DocuSAFE:App")
                            setActivityMessage(getString(R.string.err_msg_default))
                        }
                    }
                    // Always assigned, like the photo branch, so request 132 is ignored when this
                    // is null.
                    pendingVideoOutput = mediaFileOutput
                }
                galleryIndex -> {//choose file
                    launchMediaPicker(141)
                }
            }
        }
    }

    private fun launchMediaPicker(requestCode: Int) {
        val mimeTypes = arrayOf("image/*", "video/*", "audio/*")
        val intent = Intent(Intent.ACTION_GET_CONTENT, MediaStore
            .Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        // The lock stays off until onActivityResult.
        EvcApp.setLockEnabled(false)
        startActivityForResult(
            Intent.createChooser(
                intent, "Select a source for your Documentation"), requestCode)
    }

    private val onCancelClick = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The lock comes back for any result, including a cancelled one. Only RESULT_OK is
        // processed, and each branch returns silently when a value it needs is null.
        EvcApp.setLockEnabled(true)
        if (resultCode == Activity.RESULT_OK) {
            val finalOutput: MediaFileOutput
            when (requestCode) {
                131 -> {
                    // Without a prepared target, a camera result cannot be located and is ignored.
                    finalOutput = pendingPhotoOutput ?: return
                    viewModel.encryptMediaFile(".jpg", finalOutput)
                }

                132 -> {
                    finalOutput = pendingVideoOutput ?: return
                    val sourcePath = finalOutput.file?.path ?: return
                    // Camera videos pass a null thumbnail, unlike picked videos.
                    viewModel.compressVideoThumbnail(sourcePath, finalOutput, null)
                }

                141 -> {
                    // A picked item must yield a content URI, a host activity and a resolvable
                    // file path; otherwise the result is dropped.
                    val fileUri = data?.data ?: return
                    val context = activity ?: return
                    val providerFile = getFilePathFromUri(context, fileUri) ?: return
                    EvcApp.logDebug("Provider file: $providerFile")
                    val sourceFilePath = providerFile.path ?: return
                    val mediaType = when {
                        context.contentResolver.getType(fileUri) == "image/gif" ->
                            "image/gif"
                        else -> when {
                            context.contentResolver.getType(fileUri)?.startsWith(
                                "image/") == true -> "image/"
                            context.contentResolver.getType(fileUri)?.startsWith(
                                "video/") == true -> "video/"
                            context.contentResolver.getType(fileUri)?.startsWith(
                                "audio/") == true -> "audio/"
                            else -> "*/*"
                        }
                    }

                    when (mediaType) {
                        "video/" -> {
                            try {
                                val fileType = ".mp4"
                                // Picked videos get a fresh .mp4 target file. The output pairs the
                                // source URI with that target.
                                val fileTarget = createMediaFile(fileType)
                                val fileOutput = MediaFileOutput(fileUri, fileTarget)
                                // From Android Q the platform loads a 300x300 thumbnail straight
                                // from the URI; earlier versions look up the row id and use the
                                // legacy mini thumbnail.
                                val thumbnail = if (Build.VERSION.SDK_INT >= Build
                                        .VERSION_CODES.Q) {
                                    context.contentResolver.loadThumbnail(fileUri, Size(
                                        300,
                                        300), null)
                                } else {
                                    val projection = arrayOf(MediaStore.Video.Media._ID,
                                        MediaStore.Video.Media.DATE_ADDED,
                                        MediaStore.Video.Media.DATA)
                                    // The selection limits the query to rows whose media type is
                                    // image or video.
                                    val cursor = context.contentResolver.query(
                                        fileUri, projection, MediaStore.Files.FileColumns.MEDIA_TYPE
                                            + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                                            + " OR "
                                            + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                                            + MediaStore.Files.FileColumns
                                            .MEDIA_TYPE_VIDEO, null, null
                                    )

                                    if (cursor != null) cursor.use {
                                        // If the cursor has no row, getLong throws, and the catch
                                        // below reports the default error.
                                        cursor.moveToFirst()
                                        val id = cursor.getLong(
                                            cursor.getColumnIndexOrThrow(
                                                MediaStore.Video.Media._ID
                                            )
                                        )
                                        val videoThumbnail = MediaStore.Video.Thumbnails.getThumbnail(
                                            context.contentResolver, id,
                                            MediaStore.Video.Thumbnails.MINI_KIND, null)
                                        cursor.close()
                                        videoThumbnail
                                    } else {
                                        // A null cursor means compressVideoThumbnail receives a
                                        // null thumbnail.
                                        null
                                    }
                                }
                                viewModel.compressVideoThumbnail(sourceFilePath,
                                    fileOutput, thumbnail)
                            } catch (e: Exception) {
                                EvcApp.logException(e, "DocuSAFE:App")
                                showAppMessage(R.string.err_msg_default)
                            }

                        }
                        "image/" -> {
                            // Images and audio keep only the source URI; no target file is created
                            // for them.
                            val photoOutput = MediaFileOutput(fileUri)
                            viewModel.encryptMediaFile(".jpg", photoOutput)
                        }
                        "audio/" -> {
                            val audioOutput = MediaFileOutput(fileUri)
                            viewModel.encryptMediaFile(".mp3", audioOutput)
                        }
                        else -> {
                            // Reached for GIFs and for types that are not image, video or audio.
                            showMessage(R.string.err_msg_unsupported_file_type)
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        rootNavController.popBackStack()
    }

    // For example, a size of 0 shows the plain share label, and 3 shows btn_share_qty formatted
    // with 3.
    fun updateShareButtonText(size: Int) {
        view?.findViewById<TextView>(R.id.documentation_collection_share_btn)?.run {
            this.text = if (size == 0) getString(R.string.btn_share)
            else getString(R.string.btn_share_qty, size)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is shared, so the flag is cleared here to keep it from carrying into the
        // next view creation.
        viewModel.hasPendingChanges = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Restores the lock turned off before the prompt, then lets EasyPermissions dispatch to
        // the @AfterPermissionGranted method when request 31 is granted.
        EvcApp.setLockEnabled(true)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
