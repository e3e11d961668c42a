/*
 * Runs BackupMedia with and without the V2 upgrade flag in its input data against BackupTestEnv's
 * fake Drive. The checks cover the queue rows that remain, the files in the media store, the audit
 * types, and the notifications posted, counted through Robolectric's shadow of
 * NotificationManager.
 */
package app.backup.worker

import android.app.NotificationManager
import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import java.io.File
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.models.DbFileUploads
import org.belbezo.evc.android.worker.BackupTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The media upload queue's rows, and the V2 upgrade's refusal audits and notification. */
@RunWith(RobolectricTestRunner::class)
class BackupMediaTest {

    private val env = BackupTestEnv()

    @Before
    fun setUp() = env.start()

    @After
    fun tearDown() = env.stop()

    /**
     * Input data that marks a run as the V2 upgrade.
     */
    private val upgrade = Data.Builder().putBoolean("DocuSAFE:V2Upgrade", true).build()

    private fun notifications() =
        shadowOf(env.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.size

    @Test
    fun aRowLeavesTheQueueOnlyOnceItsFileIsOnDrive() = runBlocking {
        val queue = env.db.fileUploadDao()
        // Only a.jpg exists on disk; gone.jpg gets a queue row but no file.
        File(env.app.filesDir, "a.jpg").writeText("a")
        queue.insertFileUpload(DbFileUploads(fileName = "a.jpg"))
        queue.insertFileUpload(DbFileUploads(fileName = "gone.jpg"))
        // A removal row for a file the Drive never received.
        queue.insertFileUpload(DbFileUploads(fileName = "never-uploaded.jpg", isRemove = true))

        // the missing file fails, the removal of a file Drive never had is not done: both stay
        assertEquals(Result.retry(), BackupMedia(env.app).backup(Data.EMPTY))
        assertEquals(setOf("gone.jpg", "never-uploaded.jpg"), queue.getAllFileUploads()!!.map { it.fileName }.toSet())
        // a.jpg reached the media store even though the run as a whole asks for a retry.
        assertEquals(listOf("a.jpg"), env.drive.fileList(env.mediaStore(), null, null).map { it.name })
    }

    @Test
    fun aFullDriveDuringTheUpgradeIsAuditedAndToldInTheBackground() = runBlocking {
        // No queue row is inserted: the refused upload shows that the upgrade run takes a.jpg from
        // the files directory itself.
        File(env.app.filesDir, "a.jpg").writeText("a")
        env.server.failNextUpload(403, "storageQuotaExceeded", "The user's Drive storage quota has been exceeded.")
        assertEquals(Result.retry(), BackupMedia(env.app).backup(upgrade))
        assertEquals(1, notifications())

        // From here the app counts as in the foreground, and the two further refusals, a full
        // Drive and then a backend error, are audited but add no notification.
        EvcApp.inForeground = true
        env.server.failNextUpload(403, "storageQuotaExceeded", "The user's Drive storage quota has been exceeded.")
        BackupMedia(env.app).backup(upgrade)
        env.server.failNextUpload(500, "backendError", "Backend Error")
        BackupMedia(env.app).backup(upgrade)
        assertEquals(1, notifications())
        assertEquals(listOf(9, 9, 8), env.audits())
    }
}
