/*
 * Checks the deletions that ActionViewModel runs on the fixture's database. A test sets the
 * selected id, and for a folder also its name, then sets state to choose the action: 2 for a
 * document and 1 for a folder. It then calls runPendingWork and waits until the uiEvents collected
 * by the fixture hold a value. Afterwards the repositories are queried to confirm what is gone.
 */
package app.ui.action

import org.koin.core.context.stopKoin
import android.app.Application
import app.folder.repo.model.FolderModel
import app.ui.action.model.ActionModel
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.models.Collection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.home.MainScreensFixture

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionViewModelTest {

    // EvcApp starts Koin for each test's application; stop it for the next one
    @After
    fun stopKoinAfterTest() = stopKoin()
    private val f = MainScreensFixture()
    private val vm = ActionViewModel(f.app, f.app, f.dispatchers, f.collections, f.folders, f.collectionService, f.db.fileUploadDao(), f.users)
    /**
     * Collects what uiEvents emits, so the test can wait on it and read the first value.
     */
    private val events = f.events(vm.uiEvents)

    @After
    fun tearDown() = f.close()

    @Test
    fun deletingADocumentTakesItOutOfItsFolder() {
        runBlocking { f.folders.saveFolder(FolderModel("1", "Uncategorized", "0", 0)) }
        val receipt = f.addDocument("1", "Receipt")
        f.addDocument("1", "Letter")
        vm.selectedActionId = receipt.collectionId
        // State 2 chooses document deletion; the folder test below uses 1.
        vm.state = 2

        vm.runPendingWork()
        f.waitFor { events.isNotEmpty() }

        // ActionIdle is the first event once the deletion is done.
        assertEquals(ActionModel.ActionIdle.INSTANCE, events[0])
        // Only the other document in folder 1 remains.
        assertEquals(listOf("Letter"), runBlocking { f.collections.loadCollectionByFolderId("1") }.map { it.title })
        // its file is queued for removal from Drive
        assertEquals(listOf("Receipt0.jpg" to true), runBlocking { f.db.fileUploadDao().getAllFileUploads()!! }.map { it.fileName to it.isRemove })
    }

    @Test
    fun aDocumentWithNoEventIsDeletedToo() {
        runBlocking { f.folders.saveFolder(FolderModel("1", "Uncategorized", "0", 0)) }
        // This document is saved straight through collectionService with no event, unlike the ones
        // addDocument makes. The deletion must still remove it.
        val blank = runBlocking { f.collectionService.saveCollection(Collection(eventType = "Photo", title = "Blank", folderId = "1"))!! }
        vm.selectedActionId = blank.collectionId
        vm.state = 2

        vm.runPendingWork()
        f.waitFor { events.isNotEmpty() }

        assertEquals(emptyList<Any>(), runBlocking { f.collections.loadCollectionByFolderId("1") })
    }

    @Test
    fun deletingAFolderTakesTheFolderAndItsDocuments() {
        val work = runBlocking { f.folders.insertFolder("Work")!! }
        f.addDocument(work.id, "Letter")
        vm.selectedActionId = work.id
        // For a folder deletion, selectedFileName carries the folder's name.
        vm.selectedFileName = "Work"
        vm.state = 1

        vm.runPendingWork()
        f.waitFor { events.isNotEmpty() }

        assertNull(runBlocking { f.folders.findFolderById(work.id) })
        // The folder's documents are removed along with it.
        assertEquals(emptyList<Any>(), runBlocking { f.collectionService.getCollectionByFolderId(work.id) })
    }
}
