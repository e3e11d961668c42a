/*
 * Runs BackupDb against the fake Drive of BackupTestEnv, started before and stopped after each
 * test, and checks the worker result, the files in the database store and the audit trail.
 */
package app.backup.worker

import androidx.work.ListenableWorker.Result
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.data.models.DbFileUploads
import org.belbezo.evc.android.worker.BackupTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the database backup counts as a change, and how it takes a Drive refusal. */
@RunWith(RobolectricTestRunner::class)
class BackupDbTest {

    private val env = BackupTestEnv()

    @Before
    fun setUp() = env.start()

    @After
    fun tearDown() = env.stop()

    /**
     * Counts the files the fake Drive holds in the database store.
     */
    private fun uploaded() = runBlocking { env.drive.fileList(env.dataStore(), null, null).size }

    @Test
    fun onlyAChangeOrQueuedMediaMakeABackup() = runBlocking {
        env.users.createUser("ann@example.invalid", "1234")
        // With the change flag cleared and an empty upload queue, the first backup uploads nothing
        // yet still reports success.
        env.prefs.setDatabaseChanged(false)
        assertEquals(Result.success(), BackupDb(env.app).backup())
        assertEquals(0, uploaded())

        // One queued media row is enough to make the next backup upload the database, without the
        // flag being set again.
        env.db.fileUploadDao().insertFileUpload(DbFileUploads(fileName = "a.jpg"))
        assertEquals(Result.success(), BackupDb(env.app).backup())
        assertEquals(1, uploaded())
    }

    @Test
    fun waitsWhileARestoreRuns() = runBlocking {
        env.users.createUser("ann@example.invalid", "1234")
        // With a restore in progress the backup asks to retry, uploads nothing and leaves the
        // change flag set, so the change is not lost.
        env.prefs.preferences.edit().putBoolean("DocuSAFE:RestoreInProgress", true).commit()
        assertEquals(Result.retry(), BackupDb(env.app).backup())
        assertEquals(0, uploaded())
        assertTrue(env.prefs.getBoolean("DocuSAFE:DatabaseChanged"))
    }

    @Test
    fun aRefusalIsAuditedAndEndsTheWork() = runBlocking {
        env.users.createUser("ann@example.invalid", "1234")
        // Each queued failure hits only the next upload, so the two backups meet a full Drive and
        // then a backend error.
        env.server.failNextUpload(403, "storageQuotaExceeded", "The user's Drive storage quota has been exceeded.")
        assertEquals(Result.failure(), BackupDb(env.app).backup())
        env.server.failNextUpload(500, "backendError", "Backend Error")
        assertEquals(Result.failure(), BackupDb(env.app).backup())
        // 9: the Drive is full; 8: any other refusal
        assertEquals(listOf(9, 8), env.audits())
        // Neither refusal clears the change flag.
        assertTrue(env.prefs.getBoolean("DocuSAFE:DatabaseChanged"))
    }
}
