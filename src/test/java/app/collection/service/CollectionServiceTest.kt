/*
 * Checks CollectionService against the process-wide EvcDatabase, emptied before each test, with
 * one stored user. The test saves two collections and reads rows straight from the DAO to see that
 * they are encrypted. It then lists them under each sort filter, loads them whole, by id and by
 * folder, and finally updates, exports and deletes them.
 */
package app.collection.service

import org.koin.core.context.stopKoin
import org.junit.After
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.common.decryptString
import app.core.PreferencesStore
import app.resource.repository.CollectionRepository
import com.google.gson.GsonBuilder
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.data.EvcDatabase
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.MediaItem
import org.belbezo.evc.android.models.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionServiceTest {

    // EvcApp starts Koin for each test's application; stop it for the next one
    @After
    fun stopKoinAfterTest() = stopKoin()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val db = EvcDatabase.getInstance(context)
    // The app's Gson (GsonDef)
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create()
    /**
     * The Gson passed in uses the app's date format, so gson.toJson(bills) in the decryption check
     * matches the stored JSON.
     */
    private val service = CollectionService(db.collectionDao(), PreferencesStore(PreferenceManager.getDefaultSharedPreferences(context)), gson)
    private val user = UserData(pin = "1234", username = "ann@example.org")

    /**
     * The AUDIO_PREFIX preview name is what makes this item count as audio in the summary list.
     */
    private val audio = MediaItem(fileExtension = ".mp3").apply { previewFileName = MediaItem.AUDIO_PREFIX + fileName }
    /**
     * The two fixtures differ in every sort key: created 1 and 2, updated 30 and 20, start 500 and
     * 100 ms, an end date only on Calls, types Photo and Email, and folder empty versus 1.
     */
    private val bills = Collection(createdDate = 1, eventType = "Photo", title = "Bills", updatedDate = 30, folderId = "",
        events = arrayListOf(Event(startDate = Date(500), mediaType = 3, title = "Bills", media = listOf(MediaItem(fileExtension = ".jpg")))))
    private val calls = Collection(createdDate = 2, eventType = "Email", title = "Calls", updatedDate = 20, folderId = "1",
        events = arrayListOf(Event(startDate = Date(100), endDate = Date(900), mediaType = 4, title = "Calls", media = listOf(audio))))

    // The database is a process-wide singleton: empty it as the app does on account deletion.
    @Before
    fun setUp() = runBlocking {
        withContext(Dispatchers.IO) { db.clearAllTables() }
        // The user is stored before any save, and rows are then encrypted with this user's
        // passphrase, as the decryption check shows.
        service.storeUserData(context, user)
    }

    @Test
    fun aSavedCollectionIsStoredEncryptedListedByEachFilterLoadedBackAndDeleted() = runBlocking {
        assertEquals(bills, service.saveCollection(bills))
        assertEquals(calls, service.saveCollection(calls))

        val row = db.collectionDao().getById(bills.collectionId)!!
        // Neither the full JSON nor the list column holds the title in plain text.
        assertFalse(row.rawData.contains("Bills") || row.listData!!.contains("Bills"))
        assertEquals(gson.toJson(bills), decryptString(row.rawData, user.passphrase))

        fun listed(filter: String) = runBlocking { service.getCollectionListForUser(user.userId, filter).map { it.title } }
        // Type sorts by name, Email before Photo. The updated and start dates put the later one
        // first, 30 before 20 and 500 before 100. Calls leads by end date as the only one that has
        // one.
        assertEquals(listOf("Calls", "Bills"), listed("Document Type"))
        assertEquals(listOf("Bills", "Calls"), listed("Incident Updated Date"))
        assertEquals(listOf("Bills", "Calls"), listed("Incident Start Date"))
        assertEquals(listOf("Calls", "Bills"), listed("Incident End Date"))
        assertEquals(listOf("Bills", "Calls"), listed("Title A - Z"))
        assertEquals(listOf("Calls", "Bills"), listed("Title Z - A"))
        // An unknown filter still lists both, in no order the test relies on.
        assertEquals(setOf("Bills", "Calls"), listed("any").toSet())
        val summary = service.getCollectionListForUser(user.userId, "Title A - Z")
        assertEquals(listOf(false, true), summary.map { it.isAudio })
        // The labels follow mediaType: 3 gives Captured photo and 4 gives Captured video.
        assertEquals(listOf("Captured photo", "Captured video"), summary.map { it.mediaType })

        assertEquals(setOf(bills, calls), service.loadCollections().toSet())
        assertEquals(calls, service.getCollection(calls.collectionId))
        // The repository counts Bills, whose folder id is empty, as folder 1, while the service
        // alone returns only Calls.
        assertEquals(listOf(bills, calls), CollectionRepository(service).loadCollectionByFolderId("1"))
        assertEquals(listOf(calls), service.getCollectionByFolderId("1"))

        val updated = service.updateCollection(calls.copy(title = "Calls 2"))!!
        // Updating raises the updated date above the 20 it had.
        assertTrue(updated.updatedDate!! > 20)
        assertEquals(updated, service.getCollection(calls.collectionId))

        val media = File(context.filesDir, audio.fileName).apply { writeText("x") }
        service.exportCollections(context, listOf(calls))
        // Exporting removes the collection's media file from the files directory.
        assertFalse(media.exists())

        assertTrue(service.deleteCollection(bills.collectionId))
        assertNull(service.getCollection(bills.collectionId))
        assertEquals(listOf(updated), service.loadCollections())
    }
}
