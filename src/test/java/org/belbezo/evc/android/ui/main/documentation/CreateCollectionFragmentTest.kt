/*
 * Drives the new-document form and the edit form of a saved document under Robolectric, with the
 * app set up by DocsTestKit and its services read from Koin. openFolder and openNewForm walk
 * through home, the folders tab, a folder and the type picker to reach a blank form. openSaved
 * first encrypts two files into app storage and saves a collection that uses them, then opens that
 * collection from the folder. The pick and capture helpers feed media in by answering the
 * activity-for-result intents the form starts. Assertions read back the stored collections, the
 * upload queue, audits, decrypted files and the stub drive server.
 */
package org.belbezo.evc.android.ui.main.documentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.ui.main.MainActivity
import org.belbezo.evc.android.ui.main.create.collection.CreateCollectionFragment
import org.belbezo.evc.android.ui.main.create.type.OptionTypeFragment
import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.collection.service.CollectionService
import app.collection.service.UserService
import app.data.dao.FileUploadDao
import app.ui.binding.DocumentTypeContentBinding
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.extensions.formatDate
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.MediaItem
import android.graphics.drawable.BitmapDrawable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.common.encryptFile
import app.ui.binding.CheckItemBinding
import app.ui.binding.CheckableItemBinding
import java.io.File
import org.belbezo.evc.android.ui.main.documentation.media.MediaViewFragment
import org.belbezo.evc.android.ui.main.video.MediaPlayerActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import app.common.decryptFile
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreateCollectionFragmentTest {
    private val kit = DocsTestKit()

    @After
    fun stop() = kit.stop()

    /**
     * Screen fragments live in the nav host's child fragment manager, not in the activity's own
     * manager.
     */
    private fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager

    /**
     * Looked up on each call; GlobalContext.get() only works after kit.start has started Koin.
     */
    private fun service() = GlobalContext.get().get<CollectionService>()

    /** Home, the folders tab and the unfiled folder's documents. */
    private fun openFolder(activity: MainActivity): RecyclerView {
        // home makes the default folder in the background; the folders tab reads them once
        kit.waitUntil { runBlocking { GlobalContext.get().get<app.folder.repo.FolderRepository>().findFolderById("1") } != null }
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.main_bottom_navigation)
            .selectedItemId = R.id.dest_folder
        // More than one row has to be present because the row at adapter position 1 is the one
        // clicked below.
        kit.waitUntil { activity.findViewById<RecyclerView>(R.id.rv_folders)?.adapter?.itemCount ?: 0 > 1 }
        // Until a layout pass, findViewHolderForAdapterPosition returns null for rows not yet
        // bound, hence a layout before each click.
        kit.layout(activity)
        kit.click(activity.findViewById<RecyclerView>(R.id.rv_folders).findViewHolderForAdapterPosition(1)!!.itemView)
        // In openNewForm row 0 of this list leads to the type picker, while openSaved waits
        // further for a second row holding the saved document.
        kit.waitUntil { activity.findViewById<RecyclerView>(R.id.rv_documents)?.adapter?.itemCount ?: 0 > 0 }
        kit.layout(activity)
        return activity.findViewById(R.id.rv_documents)
    }

    /** "Add a document" and a document type: the new document form. */
    private fun openNewForm(): MainActivity {
        val activity = kit.start()
        // Row 0 of the documents list is the one that opens the type picker.
        kit.click(openFolder(activity).findViewHolderForAdapterPosition(0)!!.itemView)
        val types = host(activity).fragments.filterIsInstance<OptionTypeFragment>().single()
        val grid = types.binding.recyclerView
        kit.waitUntil { grid.adapter?.itemCount ?: 0 > 0 }
        // The type grid gets its own measure and layout pass, 1080 wide and at most 1920 high, so
        // its first cell is bound before it is clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, grid.measuredHeight)
        kit.click(grid.findViewHolderForAdapterPosition(0)!!.itemView)
        // Picking the first type navigates to the form; kit.layout then binds the form's own
        // views.
        kit.waitUntil { activity.rootNavController.currentDestination?.id == R.id.dest_create_collection }
        kit.layout(activity)
        return activity
    }

    /**
     * single() throws unless exactly one form fragment is attached, so every helper built on this
     * fails loudly off the form screen.
     */
    private fun form(activity: MainActivity) = host(activity).fragments.filterIsInstance<CreateCollectionFragment>().single()

    /**
     * The cast assumes the first document type uses the DocumentTypeContentBinding layout; any
     * other binding throws ClassCastException here.
     */
    private fun binding(activity: MainActivity) = form(activity).binding as DocumentTypeContentBinding

    /** Picks [day] in the date picker the form opened, as a tap on that day would. */
    private fun pickDate(activity: MainActivity, day: Long) {
        // The picker must already be shown under the tag "date_picker". Its private dateSelector
        // field is read by reflection and given [day] in epoch milliseconds, and the confirm click
        // then passes that selection to the form.
        val picker = form(activity).childFragmentManager.findFragmentByTag("date_picker") as MaterialDatePicker<*>
        (MaterialDatePicker::class.java.getDeclaredField("dateSelector").apply { isAccessible = true }
            .get(picker) as DateSelector<Long>).select(day)
        kit.click(picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button))
    }

    /**
     * Reads the message of whichever dialog was shown last; it throws if that dialog is not an
     * AppCompat AlertDialog or has no message view.
     */
    private fun alertText() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun aNewDocumentIsRefusedWithoutATitleThenSavedWithItsMedia() {
        val activity = openNewForm()
        val form = binding(activity)
        // Saving with an empty title must raise the validation alert instead of storing anything.
        kit.click(form.saveButton)
        assertEquals(activity.getString(R.string.create_collection_content_validation_error), alertText())

        form.firstInput.setText("Broken window")
        activity.onBackPressed() // leaving a form with content asks to discard it; cancel keeps it
        kit.idle()
        assertEquals(activity.getString(R.string.create_collection_content_discard_alert), alertText())
        // The negative button of the discard alert cancels the back press, so the form stays the
        // current destination.
        kit.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE))
        assertEquals(R.id.dest_create_collection, activity.rootNavController.currentDestination?.id)
        kit.click(form.secondInput)
        pickDate(activity, 1_614_902_400_000L) // 5 March 2021
        // The date field shows the picked day as a two-digit day number followed by the full month
        // name and the year.
        assertEquals("05 March 2021", form.secondInput.text.toString())
        kit.click(form.titleLabel) // include an end date
        kit.click(form.thirdInput)
        pickDate(activity, 1_615_075_200_000L) // 7 March 2021
        form.descriptionInput.setText("Back door")
        form.notesInput.setText("Found in the morning")

        // Adds one media item through the gallery choice before the save.
        pickRecording(activity)

        kit.click(form.saveButton)
        // The save finishes off the main thread, so the test waits for the stored collection
        // before it waits for the saved alert.
        kit.waitUntil { runBlocking { service().loadCollections() }.size == 1 }
        kit.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && alertText() == activity.getString(R.string.document_saved) }
        val saved = runBlocking { service().loadCollections() }.single()
        val media = saved.events[0].media!!.single()
        // The description field is stored as the event location and the notes as its narrative;
        // folder "1" is the folder that openFolder opened.
        assertEquals(listOf("Broken window", "Back door", "Found in the morning", "1"),
            listOf(saved.title, saved.events[0].location, saved.events[0].narrative, saved.folderId))
        assertEquals("07 March 2021", saved.events[0].endDate!!.formatDate())
        // Saving queues exactly one upload, for the single media file.
        assertEquals(listOf(media.fileName), runBlocking { GlobalContext.get().get<FileUploadDao>().getAllFileUploads() }.map { it.fileName })
        // Compared as a set, so the order of the two audit entries does not matter, only that the
        // action types returned by getAudits(10) are exactly these.
        assertEquals(setOf(3, 12), runBlocking { GlobalContext.get().get<UserService>().getAudits(10) }.map { it.actionType }.toSet())
    }

    /** Add media: the gallery choice, a picked recording (encrypted into app storage). */
    private fun pickRecording(activity: MainActivity) {
        shadowOf(kit.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(DocumentationCollectionFragmentTest.GalleryProvider::class.java, "gallery")
        val uri = android.net.Uri.parse("content://gallery/1")
        shadowOf(kit.app.contentResolver).registerInputStream(uri, byteArrayOf(4, 5, 6).inputStream())
        // Tapping the empty label opens the media choice dialog, whose item 2 is the gallery
        // choice.
        kit.click(binding(activity).emptyLabel)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        kit.idle()
        // The form's gallery request is answered with RESULT_OK and the picked uri as data, as a
        // picker app would answer it.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        // The file is copied and encrypted off the main thread, so the test waits until the view
        // model lists one media item.
        kit.waitUntil { form(activity).viewModel.mediaItems.size == 1 }
    }

    /** Add media: the camera ([choice] 0) or video (1) choice; the camera app writes [bytes] into the file the intent names. */
    private fun capture(activity: MainActivity, choice: Int, action: String, bytes: ByteArray): Intent {
        shadowOf(kit.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // An activity named cam.Camera is registered with an intent filter for [action] in the
        // default category, so the capture intent the form builds resolves to a handler.
        val camera = android.content.ComponentName("cam", "cam.Camera")
        shadowOf(kit.app.packageManager).run { addActivityIfNotPresent(camera); addIntentFilterForActivity(camera, android.content.IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) }) }
        kit.click(binding(activity).emptyLabel)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, choice, choice.toLong())
        kit.idle()
        // The form must put EXTRA_OUTPUT on its capture intent. The test writes [bytes] to that
        // uri as the camera app would, then returns the intent so the caller can send the result.
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        kit.app.contentResolver.openOutputStream(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(bytes) }
        return intent
    }

    /**
     * Decrypts a file from filesDir, passing the same file name that encryptFile received when the
     * file was written, and returns the plain bytes.
     */
    private fun plain(name: String) =
        java.io.ByteArrayOutputStream().also { decryptFile(File(kit.app.filesDir, name).inputStream(), name, it) }.toByteArray()

    @Test
    fun aCapturedVideoAndPhotoAreEncryptedIntoAppStorageAndTheVideoGetsItsThumbnail() {
        val activity = openNewForm()
        val video = capture(activity, 1, MediaStore.ACTION_VIDEO_CAPTURE, byteArrayOf(1, 2, 3))
        DataSource.toDataSource(form(activity).videoOutput!!.file!!.path).let { // the decoder's view of the clip: 4x4, one second
            ShadowMediaMetadataRetriever.addMetadata(it, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "4")
            ShadowMediaMetadataRetriever.addMetadata(it, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "4")
            ShadowMediaMetadataRetriever.addMetadata(it, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
            // The frame sits at 500_000 µs, the midpoint of the 1000 ms duration registered above.
            ShadowMediaMetadataRetriever.addFrame(it, 500_000, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        }
        // An empty result intent is enough here, because the captured clip is already in the file
        // named by EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(video, Activity.RESULT_OK, Intent())
        kit.waitUntil { form(activity).viewModel.mediaItems.size == 1 }
        shadowOf(activity).receiveResult(capture(activity, 0, MediaStore.ACTION_IMAGE_CAPTURE, png), Activity.RESULT_OK, Intent())
        kit.waitUntil { form(activity).viewModel.mediaItems.size == 2 }

        // Destructured in the order the media were added: the clip first, then the photo.
        val (clip, shot) = form(activity).viewModel.mediaItems
        assertTrue(plain(clip.fileName).contentEquals(byteArrayOf(1, 2, 3)))
        // The clip's previewFileName names an encrypted image whose width of 4 matches the frame
        // registered for the clip.
        assertEquals(4, plain(clip.previewFileName).let { BitmapFactory.decodeByteArray(it, 0, it.size) }.width) // the thumbnail
        assertEquals(4, plain(shot.fileName).let { BitmapFactory.decodeByteArray(it, 0, it.size) }.width)
        // the camera's files and the thumbnail's temporary JPEG are gone
        assertTrue(listOf(android.os.Environment.DIRECTORY_MOVIES, android.os.Environment.DIRECTORY_PICTURES)
            .all { kit.app.getExternalFilesDir(it)!!.list()!!.isEmpty() })
        kit.layout(activity)
        // Three rows: one row besides the two media, which sit at positions 1 and 2, as the other
        // tests use them through tile().
        assertEquals(3, binding(activity).recyclerView.adapter!!.itemCount)
    }

    @Test
    fun aNewPickRemovedBeforeSavingLeavesNoFileAndNothingQueued() {
        val activity = openNewForm()
        val form = binding(activity)
        form.firstInput.setText("Gate")
        kit.click(form.secondInput)
        pickDate(activity, 1_614_902_400_000L)
        pickRecording(activity)
        // The picked recording is already encrypted into filesDir before any save.
        val file = File(kit.app.filesDir, form(activity).viewModel.mediaItems.single().fileName)
        assertTrue(file.exists())
        kit.layout(activity)
        // Position 1 is the only media tile; its check icon selects it for removal.
        kit.click((tile(activity, 1) as CheckItemBinding).checkIcon)
        kit.click(form.helpLabel) // Remove: a new pick's file goes at once
        assertFalse(file.exists())

        kit.click(form.saveButton)
        kit.waitUntil { runBlocking { service().loadCollections() }.size == 1 }
        // The saved event has no media and the upload queue is empty, so nothing of the removed
        // pick survives the save.
        assertTrue(runBlocking { service().loadCollections() }.single().events[0].media!!.isEmpty())
        assertTrue(runBlocking { GlobalContext.get().get<FileUploadDao>().getAllFileUploads() }.isEmpty())
    }

    /**
     * A 4×4 ARGB bitmap encoded as PNG; the quality value is ignored for PNG.
     */
    private val png = java.io.ByteArrayOutputStream().also {
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    /**
     * The tests locate the encrypted files and queued uploads of these two items by their
     * fileName.
     */
    private val photo = MediaItem(fileExtension = ".jpg")
    private val voice = MediaItem(fileExtension = ".mp3").apply { previewFileName = MediaItem.AUDIO_PREFIX + fileName }

    /** A saved document with a photo and a recording, opened from its folder: the edit form. */
    private fun openSaved(): MainActivity {
        val activity = kit.start()
        // Each item's bytes are encrypted into filesDir under its fileName, the name that plain()
        // and the app later use to decrypt them.
        listOf(photo to png, voice to byteArrayOf(9, 8, 7)).forEach { (item, bytes) ->
            File(kit.app.filesDir, item.fileName).outputStream().use { encryptFile(bytes.inputStream(), item.fileName, it) }
        }
        runBlocking {
            // User data is stored before the collection is saved.
            service().storeUserData(kit.app, kit.user)
            service().saveCollection(Collection(events = mutableListOf(Event(title = "Old lock", startDate = java.util.Date(), media = listOf(photo, voice))),
                eventType = "Text message", title = "Old lock", folderId = "1"))
        }
        val docs = openFolder(activity)
        // Two rows: position 0 opens the type picker and position 1 is the saved document clicked
        // below.
        kit.waitUntil { docs.adapter!!.itemCount == 2 }
        kit.layout(activity)
        kit.click(docs.findViewHolderForAdapterPosition(1)!!.itemView)
        // binding() throws while no form fragment is attached, so runCatching turns that into
        // false until the form shows its three rows.
        kit.waitUntil { runCatching { binding(activity).recyclerView.adapter!!.itemCount == 3 }.getOrDefault(false) }
        kit.layout(activity)
        return activity
    }

    /**
     * Returns the data binding of the row at [position]; callers cast it to CheckItemBinding or
     * CheckableItemBinding according to the tile they expect there.
     */
    private fun tile(activity: MainActivity, position: Int): ViewDataBinding =
        DataBindingUtil.getBinding(binding(activity).recyclerView.findViewHolderForAdapterPosition(position)!!.itemView)!!

    @Test
    fun anEditedDocumentKeepsItsChangesAndDropsTheRemovedMedia() {
        val activity = openSaved()
        // an earlier media backup put both files on Drive
        val drive = GlobalContext.get().get<app.drive.GoogleDriveService>()
        // After storeCreateDevice the MediaStoreId preference must be set, as the !! below
        // requires. Both files are then uploaded into that store on the stub server.
        runBlocking { drive.storeCreateDevice() }
        val mediaStore = GlobalContext.get().get<app.core.PreferencesStore>().getString("DocuSAFE:MediaStoreId")!!
        runBlocking { listOf(photo, voice).forEach { drive.uploadNewFile(File(kit.app.filesDir, it.fileName), mediaStore) } }
        val form = binding(activity)
        assertEquals("Old lock", form.firstInput.text.toString())
        form.firstInput.setText("New lock")
        kit.click((tile(activity, 2) as CheckItemBinding).checkIcon) // select the recording
        kit.click(form.helpLabel) // Remove
        kit.layout(activity)
        // Removing the selected recording drops the list from three rows to two.
        assertEquals(2, form.recyclerView.adapter!!.itemCount)
        assertTrue(File(kit.app.filesDir, voice.fileName).exists()) // a saved file stays until the save

        kit.click(form.saveButton)
        val uploads = GlobalContext.get().get<FileUploadDao>()
        // The update finishes off the main thread; the updated alert marks its end.
        kit.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && alertText() == activity.getString(R.string.document_updated) }
        val saved = runBlocking { service().loadCollections() }.single()
        assertEquals("New lock", saved.title)
        assertEquals(listOf(photo.fileName), saved.events[0].media!!.map { it.fileName })
        assertFalse(File(kit.app.filesDir, voice.fileName).exists())
        // The recording's file is deleted locally and a removal entry for it is queued for the
        // next backup.
        assertTrue(runBlocking { uploads.getAllFileUploads() }.any { it.fileName == voice.fileName && it.isRemove })
        // the next media backup takes the recording off Drive and empties the queue
        assertEquals(androidx.work.ListenableWorker.Result.success(), runBlocking { app.backup.worker.BackupMedia(kit.app).backup(androidx.work.Data.EMPTY) })
        // After BackupMedia.backup succeeds, the queue holds nothing.
        assertTrue(runBlocking { uploads.getAllFileUploads() }!!.isEmpty())
        // Only the photo remains in the drive store.
        assertEquals(listOf(photo.fileName), runBlocking { drive.fileList(mediaStore, null, null) }.map { it.name })

        // Leaving with a further change keeps it (the form saves it and closes).
        form.firstInput.setText("Newer lock")
        // Unlike a new form, where back asks to discard, the edit form saves the change and moves
        // to dest_document.
        activity.onBackPressed()
        kit.waitUntil { activity.rootNavController.currentDestination?.id == R.id.dest_document }
        assertEquals("Newer lock", runBlocking { service().loadCollections() }.single().title)
    }

    @Test
    fun aPickedImageOpensFullScreenDecrypted() {
        val activity = openSaved()
        // Position 1 is the photo; tapping its content opens the media viewer destination.
        kit.click((tile(activity, 1) as CheckableItemBinding).contentLayout)
        assertEquals(R.id.dest_media, activity.rootNavController.currentDestination?.id)
        val viewer = host(activity).fragments.filterIsInstance<MediaViewFragment>().single()
        // shownBitmap ignores placeholders and the logo, so the wait ends only once the decrypted
        // image is drawn.
        kit.waitUntil { kit.shownBitmap(viewer.expanded_image) }
    }

    @Test
    fun thePlayerPlaysTheDecryptedRecordingAndDropsItsCopyOnClose() {
        val activity = openSaved()
        // Position 2 is the recording; its tap starts MediaPlayerActivity instead of navigating.
        kit.click((tile(activity, 2) as CheckItemBinding).contentLayout)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MediaPlayerActivity::class.java.name, intent.component!!.className)

        // The player is built with the intent that was started and taken through setup.
        val player = Robolectric.buildActivity(MediaPlayerActivity::class.java, intent).setup()
        val copies = { kit.app.filesDir.listFiles()!!.filter { it.name.endsWith(".mp3") } }
        // Waits until exactly one .mp3 file in filesDir holds the plain bytes 9, 8, 7.
        kit.waitUntil { copies().singleOrNull()?.readBytes()?.contentEquals(byteArrayOf(9, 8, 7)) == true }
        // Ending the player's lifecycle must delete that plain copy, which the next line checks.
        player.pause().stop().destroy()
        assertTrue(copies().isEmpty())
    }
}
