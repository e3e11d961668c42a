/*
 * Runs the media backup as a periodic WorkManager job: schedule enqueues one unique daily request
 * that needs a network connection. Each run passes the worker's inputData to BackupMedia.backup
 * and returns its Result unchanged, so that call alone decides success, retry or failure.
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
import app.backup.worker.BackupMedia
import org.koin.core.component.KoinComponent
import java.util.concurrent.TimeUnit

class DailyMediaBackupWorker(context: Context, workerParameters: WorkerParameters) :
        CoroutineWorker(context, workerParameters), KoinComponent {

    private val mediaBackupService = BackupMedia(context)

    override suspend fun doWork(): Result {
        // Requests built by schedule set no input data, so the daily run passes empty inputData
        // here.
        return mediaBackupService.backup(inputData)
    }

    companion object {
        /**
         * Differs from the database worker's key, so the two daily jobs stay separate unique work
         * and neither replaces the other.
         */
        const val WORK_NAME = "DocuSAFE:MediaBackup"

        /**
         * Works through the upload queue once a day while connected (no V2Upgrade input); an
         * already scheduled backup is kept as it is.
         */
        fun schedule(workManager: WorkManager) {
            val work = PeriodicWorkRequestBuilder<DailyMediaBackupWorker>(1, TimeUnit.DAYS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, work)
        }
    }


}
