/*
 * Builds the data layer the main screens use, on an in-memory Room database and the default shared
 * preferences. Constructing it also sets EvcApp.currentUser and hands that user to the collection
 * service, so callers see a signed-in user right away. The folder, collection and user objects all
 * use the one database, so a document saved through addDocument is visible to each of them. The
 * resource repository's config API always throws an IOException, so resource loading always takes
 * its failure path. close() must run after each test to close the database and clear the current
 * user.
 */
package ui.home

import org.belbezo.evc.android.waitOnMainLooper
import android.app.Application
import android.preference.PreferenceManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.api.ConfigApi
import app.api.ResourceApi
import app.collection.service.CollectionService
import app.collection.service.UserService
import app.core.AppDispatchers
import app.core.PreferencesStore
import app.folder.repo.FolderMapper
import app.folder.repo.FolderRepository
import app.resource.repository.CollectionRepository
import app.resource.repository.ResourceRepository
import com.google.gson.Gson
import com.jakewharton.threetenabp.AndroidThreeTen
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.EvcDatabase
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.MediaItem
import org.belbezo.evc.android.models.UserData

/** The main screens' data layer on an in-memory database, with a signed-in user. */
class MainScreensFixture {
    /**
     * ThreeTen is set up here, as the app itself would do, before any time classes are used.
     */
    val app: Application = ApplicationProvider.getApplicationContext<Application>().also { AndroidThreeTen.init(it) }
    /**
     * The in-memory database is thrown away when it is closed, so no data carries over to the next
     * fixture.
     */
    val db: EvcDatabase = Room.inMemoryDatabaseBuilder(app, EvcDatabase::class.java).build()
    val prefs = PreferencesStore(PreferenceManager.getDefaultSharedPreferences(app))
    val gson = Gson()
    /**
     * The user is set as the app's current user as soon as the fixture is built.
     */
    val user = UserData(pin = "1234", username = "Ann Lee").also { EvcApp.currentUser = it }
    val dispatchers = AppDispatchers()
    val folders = FolderRepository(db.folderDao(), db.collectionDao(), FolderMapper())
    val collectionService = CollectionService(db.collectionDao(), prefs, gson).apply { storeUserData(app, user) }
    val collections = CollectionRepository(collectionService)
    val users = UserService(gson, db.auditDao(), db.userDao(), prefs)
    /**
     * Every config fetch throws an IOException.
     */
    val resources = ResourceRepository(ResourceApi(object : ConfigApi {
        override suspend fun fetchConfig() = throw IOException("offline")
    }), gson)

    /** Saves a document with [files] media files in [folderId]. */
    fun addDocument(folderId: String, title: String, files: Int = 1): Collection = runBlocking {
        // Media names are built from the title plus an index, so the title "Lease" with files = 2
        // gives "Lease0.jpg" and "Lease1.jpg"; no files are written to disk.
        val media = List(files) { MediaItem(fileName = "$title$it.jpg") }
        val event = Event(title = title, media = media)
        // The !! fails the calling test if the save returns null.
        collectionService.saveCollection(
            Collection(events = mutableListOf(event), eventType = "Photo", title = title, folderId = folderId)
        )!!
    }

    /** Runs the main looper until [check] holds (view-model work hops to IO threads and back). */
    fun waitFor(check: () -> Boolean) = waitOnMainLooper(5000, check)

    /** Collects a view model's UI events on the main thread. */
    fun <T> events(flow: Flow<T>): List<T> =
        mutableListOf<T>().also { list -> CoroutineScope(Dispatchers.Main).launch { flow.collect { list += it } } }

    /**
     * Clears the current user so the next test does not start signed in.
     */
    fun close() {
        db.close()
        EvcApp.currentUser = null
    }
}
