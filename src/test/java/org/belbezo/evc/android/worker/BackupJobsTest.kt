/*
 * Runs the backup and restore jobs through an in-process WorkManager against the local Drive
 * server set up by BackupTestEnv. The database test schedules the daily database backup, waits for
 * the changed-database flag to clear, and checks that a second run overwrites the same remote zip.
 * The media test fills the upload queue with one add and one removal, then waits for the queue to
 * empty. The restore test uploads a database zip and two media files to a store, calls
 * LoginViewModel.storeDevice, and uses the completion notification as its signal. It then checks
 * the restored files, the device's new media store, the flags and the audit types.
 */
package org.belbezo.evc.android.worker

import android.app.NotificationManager
import android.content.Context
import app.api.ConfigApi
import app.api.ResourceApi
import app.core.AppDispatchers
import app.drive.signin.GoogleSignInHelper
import app.login.viewmodel.LoginViewModel
import app.resource.repository.ResourceRepository
import com.google.gson.Gson
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.data.models.DbFileUploads
import org.belbezo.evc.android.dev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** The backup and restore jobs, each run by WorkManager against the local Drive server. */
@RunWith(RobolectricTestRunner::class)
class BackupJobsTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own environment, started
     * and stopped around it.
     */
    private val env = BackupTestEnv()

    @Before
    fun setUp() = env.start()

    @After
    fun tearDown() = env.stop()

    /**
     * Every notification posted so far, read through the Robolectric notification manager shadow.
     */
    private fun notifications() =
        shadowOf(env.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun aChangedDatabaseGoesToTheDataStoreAndReplacesItsCopyOnTheNextChange() = runBlocking {
        // The new user gives logAudit an account to write under later; the !! fails the test if
        // creation returns null.
        val user = env.users.createUser("ann@example.invalid", "1234")!!
        DailyDbBackupWorker.schedule(env.workManager)
        // The changed-database flag clearing is taken as the sign that the backup run has
        // finished.
        env.awaitUntil { !env.prefs.getBoolean("DocuSAFE:DatabaseChanged") }
        // Exactly one zip may be in the data store after the first run, and its id must be the one
        // saved in the preferences.
        val first = env.drive.fileList(env.dataStore(), null, "application/zip").single()
        assertEquals(first.id, env.prefs.getString("DocuSAFE:RemoteDbId"))
        val firstBytes = File(env.app.cacheDir, "1.zip").also { env.drive.downloadFile(first.id!!, it) }.readBytes()

        // Writing an audit entry changes the database, so the next run has new content to upload.
        env.users.logAudit(user, 3, "Saved Doc")
        // the next day's run
        env.workManager.enqueue(androidx.work.OneTimeWorkRequest.from(DailyDbBackupWorker::class.java))
        env.awaitUntil { !env.prefs.getBoolean("DocuSAFE:DatabaseChanged") }
        // Still exactly one file of any type, with the first file's id, so the second run replaced
        // the remote copy rather than adding a new one.
        val second = env.drive.fileList(env.dataStore(), null, null).single()
        assertEquals(first.id, second.id)
        val secondBytes = File(env.app.cacheDir, "2.zip").also { env.drive.downloadFile(second.id!!, it) }.readBytes()
        assertFalse(firstBytes.contentEquals(secondBytes))
        // The unknown-user audit list must hold exactly two entries, both of type 7.
        assertEquals(listOf(7, 7), env.audits())
    }

    @Test
    fun queuedFilesReachTheMediaStoreAndQueuedRemovalsLeaveIt() = runBlocking {
        // old.jpg is uploaded and then deleted locally, so only its queued removal ties it to the
        // media store.
        val old = File(env.app.filesDir, "old.jpg").apply { writeText("old") }
        env.drive.uploadNewFile(old, env.mediaStore())
        old.delete()
        File(env.app.filesDir, "new.jpg").writeText("new")
        val queue = env.db.fileUploadDao()
        queue.insertFileUpload(DbFileUploads(fileName = "new.jpg"))
        queue.insertFileUpload(DbFileUploads(fileName = "old.jpg", isRemove = true))

        DailyMediaBackupWorker.schedule(env.workManager)
        // An empty upload queue is taken as the sign that both the upload and the removal were
        // processed.
        env.awaitUntil { runBlocking { queue.getAllFileUploads()!!.isEmpty() } }
        assertEquals(listOf("new.jpg"), env.drive.fileList(env.mediaStore(), null, null).map { it.name })
    }

    @Test
    fun restoringAStoreBringsItsMediaBackAndTellsTheUser() = runBlocking {
        // The store the media is uploaded to is captured now; the checks after the restore read
        // mediaStore() again and expect the files there.
        val oldMedia = env.mediaStore()
        val zip = File(env.app.cacheDir, "DB_1.zip")
        // The zip holds one empty entry named evc.db.
        ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("evc.db")) }
        env.drive.uploadNewFile(zip, env.dataStore())
        for (name in listOf("a.jpg", "preview_a.jpg")) {
            val file = File(env.app.cacheDir, name).apply { writeText(name) }
            env.drive.uploadNewFile(file, oldMedia)
        }
        val configApi = Retrofit.Builder().baseUrl(env.server.baseUrl()).build().create(ConfigApi::class.java)
        val vm = LoginViewModel(
            env.app, AppDispatchers(), env.prefs, env.db.fileUploadDao(), ResourceRepository(ResourceApi(configApi), Gson()),
            GoogleSignInHelper.INSTANCE.getClient(env.app), env.users, env.workManager
        )
        // The view model's resourceCache is pointed at the test's Drive service.
        vm.resourceCache = env.drive

        // the welcome screen's restore dialog, OK on the one store
        vm.storeDevice(env.drive.storeGet().single())
        // The notification is the signal that the restore finished.
        env.awaitUntil { notifications().isNotEmpty() }
        assertTrue(11 in env.audits())
        assertEquals("a.jpg", File(env.app.filesDir, "a.jpg").readText())
        assertEquals("preview_a.jpg", File(env.app.filesDir, "preview_a.jpg").readText())
        // they now belong to this device's new store
        assertEquals(setOf("a.jpg", "preview_a.jpg"), env.drive.fileList(env.mediaStore(), null, null).map { it.name }.toSet())
        assertFalse(env.prefs.getBoolean("DocuSAFE:RestoreInProgress"))
        assertEquals(env.app.getString(R.string.msg_title_restore_complete), shadowOf(notifications().single()).contentTitle)
        // No audit entry of type 10 may be written during a restore that succeeds.
        assertTrue(env.audits().none { it == 10 })
    }
}
