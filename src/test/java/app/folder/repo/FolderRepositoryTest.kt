/*
 * Checks FolderRepository on the app's Room database: saving and inserting folders, counting the
 * collections in each, and deleting. The database is the process-wide instance, so each test first
 * empties every table. A current user is set on EvcApp while each test runs.
 */
package app.folder.repo

import org.koin.core.context.stopKoin
import androidx.test.core.app.ApplicationProvider
import app.folder.repo.model.FolderModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.EvcDatabase
import org.belbezo.evc.android.data.models.DbCollection
import org.belbezo.evc.android.models.UserData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FolderRepositoryTest {

    // EvcApp starts Koin for each test's application; stop it for the next one
    @After
    fun stopKoinAfterTest() = stopKoin()

    private val db = EvcDatabase.getInstance(ApplicationProvider.getApplicationContext())
    private val repository = FolderRepository(db.folderDao(), db.collectionDao(), FolderMapper())

    // The database is a process-wide singleton: empty it as the app does on account deletion.
    @Before
    fun logIn() = runBlocking {
        // Room refuses clearAllTables on the main thread, hence the IO dispatcher.
        withContext(Dispatchers.IO) { db.clearAllTables() }
        EvcApp.currentUser = UserData(pin = "1234", username = "ann@example.org")
    }

    @After
    fun logOut() { EvcApp.currentUser = null }

    @Test
    fun foldersAreListedWithTheirCollectionCounts() = runBlocking {
        val first = repository.saveFolder(FolderModel("1", "Uncategorized", "0", 0))!!
        val work = repository.insertFolder("Work")!!
        assertEquals("Uncategorized", first.folderName)
        // The name stored in the row differs from the one given, while the repository reads it
        // back as Work below.
        assertNotEquals("Work", db.folderDao().getFolderById(work.id)!!.folderName)
        // Collections go into folders "", "1", "1" and Work. The one with an empty folder id
        // counts under folder 1, giving Uncategorized 3 and Work 1.
        listOf("", "1", "1", work.id).forEachIndexed { i, folderId ->
            db.collectionDao().insert(DbCollection("c$i", 1L, "Photo", null, "raw", 1L, "u1", folderId))
        }

        val folders = repository.getAllFolders().associate { it.folderName to it.collectionCount }
        assertEquals(mapOf("Uncategorized" to 3, "Work" to 1), folders)
        assertEquals(FolderModel(work.id, "Work", work.createdDate, 1), repository.findFolderById(work.id))

        // deleteFolder reports true, and the folder can no longer be found.
        assertTrue(repository.deleteFolder(work.id))
        assertNull(repository.findFolderById(work.id))
    }
}
