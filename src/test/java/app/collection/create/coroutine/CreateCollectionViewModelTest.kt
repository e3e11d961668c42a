/*
 * Drives CreateCollectionViewModel with the collaborators of MainScreensFixture. Picked files are
 * encrypted into the files directory, create() and editCollection() save the collection, and each
 * save ends with a SetTypeIcon event that the tests wait for. The checks read the stored
 * collection, the upload queue as (file name, removal) pairs, the audit types and the files on
 * disk.
 */
package app.collection.create.coroutine

import org.koin.core.context.stopKoin
import android.app.Application
import android.net.Uri
import app.collection.ui.state.CreateCollectionAction
import app.collection.ui.state.CreateCollectionUiModel
import app.collection.ui.state.copy
import app.common.decryptFile
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.EvidenceItemType
import org.belbezo.evc.android.models.MediaFileOutput
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.home.MainScreensFixture

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateCollectionViewModelTest {

    // EvcApp starts Koin for each test's application; stop it for the next one
    @After
    fun stopKoinAfterTest() = stopKoin()
    private val f = MainScreensFixture()
    private val uploads = f.db.fileUploadDao()
    /**
     * The model is preset with a type, a title and folder 1, in place of the screen's input.
     */
    private val vm = CreateCollectionViewModel(
        f.app, f.app, f.dispatchers, MediaItemMapper(), f.collections, f.collectionService, uploads, f.users
    ).apply {
        type = EvidenceItemType(2, "Photo", "", 0, "img_photo")
        selectedType = type
        uiModel.set(CreateCollectionUiModel().copy(title = "Broken door", folderId = "1", folderName = "Home"))
    }
    /**
     * Collects every event the model sends, in order; the waits below count them.
     */
    private val events = f.events(vm.uiEvents)

    @After
    fun tearDown() = f.close()

    /** Adds a picked audio file (no preview file) and waits for its encrypted copy. */
    private fun addAudio(bytes: ByteArray): File {
        // The name follows the current item count, pick0.mp3 then pick1.mp3, so a second pick
        // never overwrites the first source.
        val source = File(f.app.cacheDir, "pick${vm.mediaItems.size}.mp3").apply { writeBytes(bytes) }
        val count = vm.mediaItems.size
        vm.encryptMediaFile(".mp3", MediaFileOutput(Uri.fromFile(source)))
        // Encryption finishes later, so the test polls until the item list has grown.
        f.waitFor { vm.mediaItems.size > count }
        return File(f.app.filesDir, vm.mediaItems.last().fileName)
    }

    private fun queued() = runBlocking { uploads.getAllFileUploads() }.map { it.fileName to it.isRemove }

    @Test
    fun aSaveStoresTheDocumentEncryptedQueuesItsFilesOnceAndWritesItsAudit() {
        val stored = addAudio(byteArrayOf(1, 2, 3))
        assertFalse(stored.readBytes().contentEquals(byteArrayOf(1, 2, 3)))
        // Decrypting the stored copy must give back the picked bytes exactly.
        val plain = ByteArrayOutputStream().also { decryptFile(stored.inputStream(), stored.name, it) }
        assertArrayEquals(byteArrayOf(1, 2, 3), plain.toByteArray())

        vm.create()
        // SetTypeIcon marks the end of a save, and its title must be the saved message.
        f.waitFor { events.any { it is CreateCollectionAction.SetTypeIcon } }
        assertEquals(R.string.document_saved, (events.last() as CreateCollectionAction.SetTypeIcon).titleRes)
        val saved = runBlocking { f.collectionService.getCollection(vm.collection!!.collectionId) }!!
        assertEquals("Broken door", saved.title)
        assertEquals(listOf(stored.name), saved.events[0].media!!.map { it.fileName })
        // The audio item has no preview file, so only its file is queued, once.
        assertEquals(listOf(stored.name to false), queued())
        val audits = runBlocking { f.users.getAllAuditForUser(f.user) }.map { it.actionType }
        assertEquals(listOf(3, 12), audits.sorted())

        // Saving again with no change queues nothing more.
        vm.editCollection(false)
        f.waitFor { events.count { it is CreateCollectionAction.SetTypeIcon } == 2 }
        assertEquals(listOf(stored.name to false), queued())
    }

    @Test
    fun removingANewMediaDeletesItAtOnceWhileASavedOneIsDeletedAndQueuedOnSave() {
        val saved = addAudio(byteArrayOf(1))
        vm.create()
        f.waitFor { events.any { it is CreateCollectionAction.SetTypeIcon } }
        val fresh = addAudio(byteArrayOf(2))

        vm.mediaItems.forEach { it.selected = true }
        // Every item is selected, both the new one and the saved one.
        vm.removeItems(true)
        // The unsaved copy is deleted at once, while the saved file stays until the next save.
        assertFalse(fresh.exists())
        assertTrue(saved.exists())
        // With the items gone, sharing is turned off.
        assertEquals(false, vm.uiModel.get()!!.enableShare)

        vm.editCollection(false)
        f.waitFor { events.count { it is CreateCollectionAction.SetTypeIcon } == 2 }
        assertFalse(saved.exists())
        // The saved file is deleted only now and queued as a removal, while the unsaved one never
        // reaches the queue.
        assertTrue(queued().contains(saved.name to true))
        assertTrue(queued().none { it.first == fresh.name })
        assertTrue(runBlocking { f.collectionService.getCollection(vm.collection!!.collectionId) }!!.events[0].media!!.isEmpty())

        // A later save queues no second delete.
        vm.editCollection(false)
        f.waitFor { events.count { it is CreateCollectionAction.SetTypeIcon } == 3 }
        // Exactly one removal row remains: the save after that finds nothing left to delete.
        assertEquals(listOf(saved.name to true), queued().filter { it.second })
    }
}
