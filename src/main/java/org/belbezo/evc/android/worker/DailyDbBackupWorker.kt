package org.belbezo.evc.android.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.backup.worker.BackupDb
import org.koin.core.component.KoinComponent

/**
 * Delegates to BackupDb; its WorkManager Result decides whether the work retries or completes.
 */
class DailyDbBackupWorker(context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams), KoinComponent {

    private val backupService: BackupDb = BackupDb(context)

    override suspend fun doWork(): Result {
        return backupService.backup()
    }
}
