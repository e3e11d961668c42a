/*
 * Runs DocumentationViewModel on the shared MainScreensFixture and waits on the fixture for its
 * asynchronous results. One test checks that the listed titles follow the chosen sort. The others
 * go through createCollection, updateCollection and DeleteCollectionJob, then read back the stored
 * rows, local files and the audit action types of the fixture user.
 */
package app.documentation.tasks

import org.koin.core.context.stopKoin
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.collection.filter.CollectionFilter
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.models.CollectionMin
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.EvidenceItemType
import org.belbezo.evc.android.models.MediaItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.home.MainScreensFixture

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentationViewModelTest {

    // EvcApp starts Koin for each test's application; stop it for the next one
    @After
    fun stopKoinAfterTest() = stopKoin()
    private val f = MainScreensFixture().apply { prefs.setUserId(user.userId) }
    private val vm = DocumentationViewModel(
        f.app, f.collections, f.collectionService, f.prefs, f.db.fileUploadDao(), f.users, f.resources
    )
    private val type = EvidenceItemType(2, "Photo", "", 0, "img_photo")

    @After
    fun tearDown() = f.close()

    /**
     * Lists the action type of each audit row stored for the fixture user.
     */
    private fun audits() = runBlocking { f.users.getAllAuditForUser(f.user) }.map { it.actionType }

    private fun create(title: String) {
        vm.itemType = type
        vm.currentEvent = Event(title = title, mediaType = type.itemTypeId)
        // Clearing the selection makes createCollection start a new collection. The wait ends only
        // once the new collection is set and loading is back to false.
        vm.collection = null
        vm.createCollection()
        f.waitFor { vm.collection != null && vm.loading.value == false }
    }

    @Test
    fun theListFollowsTheChosenFilterOrder() {
        listOf("Bravo", "Alpha", "Charlie").forEach { f.addDocument("1", it) }
        var titles = listOf<String>()
        vm.filteredCollections.observeForever { list: List<CollectionMin> -> titles = list.map { it.title } }
        vm.setFilter(CollectionFilter("Title A - Z"))
        // Documents are added as Bravo, Alpha, Charlie, so only the filter's sort can yield either
        // expected order. waitFor is needed because the list arrives asynchronously.
        f.waitFor { titles == listOf("Alpha", "Bravo", "Charlie") }
        vm.setFilter(CollectionFilter("Title Z - A"))
        f.waitFor { titles == listOf("Charlie", "Bravo", "Alpha") }
    }

    @Test
    fun aNewCollectionIsCreatedOnceAndAnExistingOneUpdatedInPlace() {
        create("Letter")
        val id = vm.collection!!.collectionId
        // Creating leaves exactly one audit row, of action type 3.
        assertEquals(listOf(3), audits())

        vm.currentEvent!!.title = "Letter, second page"
        vm.updateCollection(true)
        // The update adds a second audit row. The single stored row checked below shows that it
        // changed the collection rather than adding one.
        f.waitFor { audits().size == 2 }
        val stored = runBlocking { f.collectionService.getCollection(id) }!!
        assertEquals("Letter, second page", stored.title)
        assertEquals(1, runBlocking { f.db.collectionDao().getAll() }.size)
    }

    @Test
    fun deletingRemovesTheRowItsLocalFilesAndTheSelection() {
        create("Receipt")
        val id = vm.collection!!.collectionId
        val file = File(f.app.filesDir, "receipt.jpg").apply { writeText("x") }
        vm.collection!!.events[0].media = listOf(MediaItem(fileName = file.name))

        var saved = false
        vm.saved.observeForever { saved = true }
        // The delete job runs in the view model's own scope, and the saved event marks it done.
        vm.viewModelScope.launch { DeleteCollectionJob(vm).invoke() }
        f.waitFor { saved }
        assertNull(runBlocking { f.collectionService.getCollection(id) })
        assertFalse(file.exists())
        assertNull(vm.collection)
        // Deleting writes an audit row of the same action type 3 as creating.
        assertEquals(listOf(3, 3), audits())
    }
}
