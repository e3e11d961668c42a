/*
 * Checks the document list that DocumentViewModel builds for a folder. load clears model, calls
 * fetchCollections and waits until the model is set again, so each call returns the result of its
 * own fetch. The test covers three cases. The default folder also lists documents with no folder
 * id. Its hint shows until a preference marks it seen. A document saved without an event still
 * lists.
 */
package app.ui.document

import org.koin.core.context.stopKoin
import android.app.Application
import app.ui.document.model.DocumentListItem
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.models.Collection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.home.MainScreensFixture

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentViewModelTest {

    // EvcApp starts Koin for each test's application; stop it for the next one
    @After
    fun stopKoinAfterTest() = stopKoin()
    private val f = MainScreensFixture()
    private val vm = DocumentViewModel(f.app, f.dispatchers, f.collections, f.resources, DocumentUtils(), f.prefs)

    @After
    fun tearDown() = f.close()

    private fun load(folderId: String) = run {
        // Cleared first, so the wait cannot end on the previous folder's model.
        vm.model.set(null)
        vm.fetchCollections(folderId)
        f.waitFor { vm.model.get() != null }
        vm.model.get()!!
    }

    @Test
    fun theDefaultFolderListsUnfiledDocumentsAndShowsItsHintUntilDismissed() {
        f.addDocument("", "Unfiled", files = 1)
        f.addDocument("1", "Receipt", files = 2)
        f.addDocument("work", "Letter")

        val default = load("1")
        // Folder "1" shows Unfiled (id "") and Receipt, so its count is "2". Letter is in folder
        // work and is left out.
        assertEquals("2", default.count)
        assertEquals(true, default.showMessage)
        // The list opens with the create-document card.
        assertEquals(DocumentListItem.CreateDocumentItem.INSTANCE, default.collections[0])
        val cards = default.collections.drop(1).map { it as DocumentListItem.DocumentItem }
        // collectionCount follows the files argument given to addDocument, here 1 and 2.
        assertEquals(listOf("Unfiled" to "1", "Receipt" to "2"), cards.map { it.name to it.collectionCount })

        // A document with no event still lists
        runBlocking { f.collectionService.saveCollection(Collection(eventType = "Photo", title = "Draft", folderId = "work")) }
        val work = load("work")
        assertEquals(false, work.showMessage)
        // The list holds the create card, Letter and Draft, which is 3.
        assertEquals(3, work.collections.size)
        // Once this key is true, the default folder no longer shows its hint.
        f.prefs.preferences.edit().putBoolean("DocuSAFE:CheckUncategorized", true).commit()
        assertEquals(false, load("1").showMessage)
    }
}
