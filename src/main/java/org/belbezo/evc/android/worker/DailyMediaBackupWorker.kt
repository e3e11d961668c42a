package org.belbezo.evc.android.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.backup.worker.BackupMedia
import org.koin.core.component.KoinComponent

/**
 * Passes this request's inputData unchanged; BackupMedia's Result becomes the worker's outcome.
 */
class DailyMediaBackupWorker(context: Context, workerParameters: WorkerParameters) :
        CoroutineWorker(context, workerParameters), KoinComponent {

    private val mediaBackupService = BackupMedia(context)

    override suspend fun doWork(): Result {
        return mediaBackupService.backup(inputData)
    }


}
