/*
 * Checks that the folder screen's view model builds its list from the folders repository. Each
 * folder gets a count of its documents, and documents with an empty folder id are counted under
 * the folder with id "1". The test saves folders and adds documents through the fixture, then
 * calls fetchFolders. The work finishes off the test thread, so the fixture waits until
 * foldersState is set before the model is read.
 */
package app.main.folder

import org.koin.core.context.stopKoin
import android.app.Application
import app.folder.model.FolderItem
import app.folder.repo.model.FolderModel
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.dev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.home.MainScreensFixture

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FolderViewModelTest {

    // EvcApp starts Koin for each test's application; stop it for the next one
    @After
    fun stopKoinAfterTest() = stopKoin()
    private val f = MainScreensFixture()

    @After
    fun tearDown() = f.close()

    @Test
    fun eachFolderCountsItsDocumentsAndTheDefaultOneAlsoCountsUnfiledOnes() {
        val work = runBlocking {
            // Folder "1" is saved with that exact id so the documents below can point at it.
            // insertFolder returns a nullable folder, and the !! fails the test if none comes
            // back.
            f.folders.saveFolder(FolderModel("1", "Uncategorized", "0", 0))
            f.folders.insertFolder("Work")!!
        }
        f.addDocument("", "Unfiled")
        f.addDocument("1", "Receipt")
        f.addDocument(work.id, "Letter")
        val vm = FolderViewModel(f.dispatchers, f.folders, FolderFragmentUtils())

        vm.fetchFolders()
        f.waitFor { vm.foldersState.value != null }

        val model = vm.foldersState.value!!
        // There are two folders, so the count is "2". The list starts with NoFolder, then the
        // default folder, then Work.
        assertEquals("2", model.count)
        assertEquals(FolderItem.NoFolder.INSTANCE, model.folders[0])
        val (default, other) = model.folders.drop(1).map { it as FolderItem.ItemFolder }
        // The default folder holds Unfiled (folder id "") and Receipt ("1"), so it shows 2 with
        // the plural title. Work holds only Letter, so it shows 1 with the singular title.
        assertEquals(listOf("2", R.string.document_content_documentation_logs, R.string.document_content_uncategorized_folder),
            listOf(default.collectionCount, default.countTitle, default.nameTitleRes))
        assertEquals(listOf("1", R.string.document_content_documentation_log, R.string.document_content_other_folder),
            listOf(other.collectionCount, other.countTitle, other.nameTitleRes))
    }
}
