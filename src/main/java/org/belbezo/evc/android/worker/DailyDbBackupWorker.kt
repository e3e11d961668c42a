/*
 * Runs a database backup as a periodic WorkManager job: schedule enqueues one unique daily request
 * that needs a network connection. Each run returns the Result of BackupDb.backup unchanged, so
 * that call alone decides success, retry or failure.
 */
package org.belbezo.evc.android.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.backup.worker.BackupDb
import org.koin.core.component.KoinComponent
import java.util.concurrent.TimeUnit

class DailyDbBackupWorker(context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Built once per worker instance, and WorkManager creates a new worker for each run.
     */
    private val backupService: BackupDb = BackupDb(context)

    override suspend fun doWork(): Result {
        return backupService.backup()
    }

    companion object {
        /**
         * Unique-work key; a request enqueued under a different name would run alongside this one
         * instead of being kept in its place.
         */
        const val WORK_NAME = "DocuSAFE:DbBackup"

        /** Once a day while connected; an already scheduled backup is kept as it is. */
        fun schedule(workManager: WorkManager) {
            val work = PeriodicWorkRequestBuilder<DailyDbBackupWorker>(1, TimeUnit.DAYS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, work)
        }
    }
}
