/*
 * Sets up a user and a saved collection whose media file exists locally and on the Drive media
 * store. It then runs MainViewModel.deleteAccount and checks that the local file, users, audits,
 * collections and both Drive stores are gone. BackupTestEnv supplies the app, database,
 * preferences, user service and Drive service, and is started and stopped around each test.
 */
package app.main

import android.os.Looper
import app.api.ConfigApi
import app.api.ResourceApi
import app.collection.service.CollectionService
import app.core.AppDispatchers
import app.folder.repo.FolderMapper
import app.folder.repo.FolderRepository
import app.resource.repository.ResourceRepository
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.MediaItem
import org.belbezo.evc.android.worker.BackupTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What deleting the account removes: the documents' files, every local table, the Drive stores. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    private val env = BackupTestEnv()

    @Before
    fun setUp() = env.start()

    @After
    fun tearDown() = env.stop()

    private fun viewModel() = MainViewModel(
        env.app, env.db, AppDispatchers(), CollectionService(env.db.collectionDao(), env.prefs, Gson()), env.drive, env.users,
        ResourceRepository(ResourceApi(object : ConfigApi {
            // Any config fetch fails with IOException, as if offline, and the deletion still has
            // to complete.
            override suspend fun fetchConfig() = throw IOException("offline")
        }), Gson()),
        FolderRepository(env.db.folderDao(), env.db.collectionDao(), FolderMapper())
    )

    @Test
    fun deletesTheDocumentsFilesTheTablesAndTheDriveStores() = runBlocking {
        val user = env.users.createUser("ann", "1234")!!
        EvcApp.currentUser = user
        val photo = File(env.app.filesDir, "photo.jpg").apply { writeText("photo") }
        // storeUserData is called on the service before saveCollection, and the collection's media
        // entry names photo.jpg.
        CollectionService(env.db.collectionDao(), env.prefs, Gson()).apply { storeUserData(env.app, user) }
            .saveCollection(Collection(events = mutableListOf(Event(title = "Doc", media = listOf(MediaItem(fileName = "photo.jpg")))), eventType = "Photo", title = "Doc", folderId = "1"))
        // The same file is also uploaded to the Drive media store, so the Drive side has a file to
        // delete.
        env.drive.uploadNewFile(photo, env.mediaStore())

        val vm = viewModel()
        val job = vm.viewModelScope.launch { vm.deleteAccount() }
        // viewModelScope dispatches on the main looper, which Robolectric runs only when idled.
        // The test thread therefore idles it and sleeps briefly until the job completes.
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

        assertEquals(true, vm.deleteEvent.value?.peekContent())
        assertFalse(photo.exists())
        assertTrue(env.db.userDao().getAllUsers().isEmpty())
        assertTrue(env.db.auditDao().findByAuId(user.auId)!!.isEmpty())
        // Collections are looked up by the user's id and audits by the user's auId.
        assertTrue(env.db.collectionDao().getByKey(user.userId)!!.isEmpty())
        assertTrue(env.drive.fileList(env.mediaStore(), null, null).isEmpty())
        assertTrue(env.drive.fileList(env.dataStore(), null, null).isEmpty())
    }
}
