/*
 * Tests the screen of one saved collection under Robolectric. open() encrypts a photo and a
 * recording into filesDir and saves a collection that uses them. It then reaches that collection
 * through the home button and the documentation list. The tests tap the media grid, the menu
 * delete and the share flow, then check navigation, the started intents, the stored collections,
 * the files, the audits and the upload queue. GalleryProvider answers a media pick with one row
 * holding a cache file path, and CreateCollectionFragmentTest reuses it.
 */
package org.belbezo.evc.android.ui.main.documentation

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collection.service.CollectionService
import app.collection.service.UserService
import app.common.encryptFile
import app.data.dao.FileUploadDao
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.MediaItem
import org.belbezo.evc.android.ui.main.MainActivity
import org.belbezo.evc.android.ui.main.documentation.collection.DocumentationCollectionFragment
import org.belbezo.evc.android.ui.main.video.MediaPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DocumentationCollectionFragmentTest {
    private val kit = DocsTestKit()
    /**
     * PNG bytes of a 4×4 bitmap, stored encrypted for the photo and compared with the decrypted
     * file handed to share.
     */
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    private val image = MediaItem(fileExtension = ".jpg")
    private val audio = MediaItem(fileExtension = ".mp3").apply { previewFileName = MediaItem.AUDIO_PREFIX + fileName }

    @After
    fun stop() = kit.stop()

    /**
     * Stores user data on every lookup, so every call made through service() has it set first.
     */
    private fun service() = GlobalContext.get().get<CollectionService>().apply { storeUserData(kit.app, kit.user) }

    /** Opens a saved collection (a photo and a recording) from the documentation list. */
    private fun open(): MainActivity {
        val activity = kit.start()
        listOf(image to png, audio to byteArrayOf(7, 7)).forEach { (item, bytes) ->
            File(kit.app.filesDir, item.fileName).outputStream().use { encryptFile(bytes.inputStream(), item.fileName, it) }
        }
        runBlocking {
            service().saveCollection(Collection(events = mutableListOf(Event(title = "Break-in", media = listOf(image, audio))),
                eventType = "Text message", title = "Break-in", folderId = "1"))
        }
        // The home button leads to the documentation list, which must show the single saved
        // collection before its row is tapped.
        kit.click(activity.findViewById(R.id.home_add_documentation_btn))
        val list = activity.findViewById<RecyclerView>(R.id.documentation_recycler_view)
        kit.waitUntil { list.adapter!!.itemCount == 1 }
        kit.layout(activity)
        kit.click(list.findViewHolderForAdapterPosition(0)!!.itemView)
        kit.waitUntil { activity.rootNavController.currentDestination?.id == R.id.dest_documentation_collection }
        kit.layout(activity)
        return activity
    }

    private fun grid(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.evidence_item_media_rv)

    /**
     * Returns the thumbnail view inside the grid cell at [position]: 0 is the photo, 1 is the
     * recording, and the last cell holds the add button.
     */
    private fun tile(activity: MainActivity, position: Int) =
        grid(activity).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.media_thumbnail_image)

    /** The menu's delete, confirmed in its dialog. */
    private fun deleteAfterConfirming(activity: MainActivity) {
        // Taps delete in the options menu, then confirms with the positive button; callers wait
        // for the navigation that follows.
        shadowOf(activity).clickMenuItem(R.id.menu_delete)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theCollectionShowsItsMediaOpensThemAndIsDeletedAfterConfirming() {
        val activity = open()
        assertEquals("Break-in", activity.findViewById<TextView>(R.id.header_title_text).text.toString())
        assertEquals(3, grid(activity).adapter!!.itemCount) // the photo, the recording and the add button

        // The recording opens MediaPlayerActivity with the audio extra set to true.
        kit.click(tile(activity, 1))
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(MediaPlayerActivity::class.java.name, player.component!!.className)
        assertTrue(player.getBooleanExtra(MediaPlayerActivity.EXTRA_AUDIO_MEDIA_ITEM, false))

        // The photo navigates to the media viewer, and back returns to the collection before the
        // delete.
        kit.click(tile(activity, 0))
        assertEquals(R.id.dest_media, activity.rootNavController.currentDestination?.id)
        activity.onBackPressed()
        kit.idle()

        deleteAfterConfirming(activity)
        kit.waitUntil { activity.rootNavController.currentDestination?.id == R.id.dest_documentation }
        assertTrue(runBlocking { service().loadCollections() }.isEmpty())
        // Deleting the collection also deletes both encrypted media files.
        assertFalse(File(kit.app.filesDir, image.fileName).exists())
        assertFalse(File(kit.app.filesDir, audio.fileName).exists())
        // getAudits(10) holds a single entry, with action type 3.
        assertEquals(listOf(3), runBlocking { GlobalContext.get().get<UserService>().getAudits(10) }.map { it.actionType })
    }

    @Test
    fun selectedMediaAreDecryptedForTheShareScreen() {
        val activity = open()
        kit.click(activity.findViewById(R.id.evidence_share_select_container)) // select mode
        kit.layout(activity)
        kit.click(tile(activity, 0)) // a tap now checks the photo
        val share = activity.findViewById<TextView>(R.id.documentation_collection_share_btn)
        // The share button's label carries the count of selected media, here 1.
        assertEquals(activity.getString(R.string.btn_share_qty, 1), share.text.toString())
        // The view model is held here so its files can still be checked after navigating to the
        // share screen.
        val viewModel = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager
            .fragments.filterIsInstance<DocumentationCollectionFragment>().single().viewModel
        kit.click(share)
        kit.waitUntil { activity.rootNavController.currentDestination?.id == R.id.dest_share }
        // The one file handed to share is the decrypted photo, byte for byte equal to the PNG.
        assertTrue(viewModel.files.single().readBytes().contentEquals(png))

        // back on the collection, a delete now goes back to the documentation list
        activity.onBackPressed()
        kit.waitUntil { activity.rootNavController.currentDestination?.id == R.id.dest_documentation_collection }
        deleteAfterConfirming(activity)
        kit.waitUntil { activity.rootNavController.currentDestination?.id == R.id.dest_documentation }
    }

    /** A media picker's provider: one recording, with its file path in the _data column (its bytes are registered). */
    class GalleryProvider : android.content.ContentProvider() {
        /**
         * A path in the app's cache directory, built again on each access.
         */
        val file get() = File(context!!.cacheDir, "voice.mp3")
        override fun onCreate() = true
        override fun getType(uri: android.net.Uri) = "audio/mpeg"
        /**
         * Every query gets the same single-row cursor with only the _data column, whatever the
         * uri, projection or selection.
         */
        override fun query(uri: android.net.Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            android.database.MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(file.path)) }
        /**
         * Writes are not supported: insert gives null, and delete and update report zero rows.
         */
        override fun insert(uri: android.net.Uri, v: android.content.ContentValues?) = null
        override fun delete(uri: android.net.Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun aPickedRecordingIsEncryptedIntoAppStorageAndQueued() {
        val activity = open()
        shadowOf(kit.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(GalleryProvider::class.java, "gallery")
        // The cache file and the stream registered for the uri hold the same bytes, so the app
        // sees 1, 2, 3 whichever of them it reads.
        File(kit.app.cacheDir, "voice.mp3").writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(kit.app.contentResolver).registerInputStream(android.net.Uri.parse("content://gallery/1"), byteArrayOf(1, 2, 3).inputStream())

        // Cell 2, after the photo and the recording, holds the add button.
        kit.click(grid(activity).findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.add_fab))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.parse("content://gallery/1")))
        // The pick is encrypted and appended to the saved event, so the media count goes from two
        // to three and the grid from three cells to four.
        kit.waitUntil { runBlocking { service().loadCollections() }[0].events[0].media!!.size == 3 }
        kit.layout(activity)
        assertEquals(4, grid(activity).adapter!!.itemCount)

        val added = runBlocking { service().loadCollections() }[0].events[0].media!!.last()
        val stored = File(kit.app.filesDir, added.fileName)
        assertTrue(added.isAudio())
        // The stored file differs from the picked bytes because it is encrypted.
        assertFalse(stored.readBytes().contentEquals(byteArrayOf(1, 2, 3)))
        val queued = runBlocking { GlobalContext.get().get<FileUploadDao>().getAllFileUploads() }.map { it.fileName }
        // Only the new file is queued; the two media saved in open() have no queue entries.
        assertEquals(listOf(added.fileName), queued)
    }
}
