/*
 * Zips the app's SQLite database files and backs the archive up to Google Drive, returning a
 * WorkManager Result. backup() gives up early when a restore is in progress or there is nothing to
 * save, then builds a temporary zip. It then either replaces the Drive file whose ID an earlier
 * run stored, or uploads a new file into the folder named by the data store ID. Each successful
 * upload goes through onBackupUploaded, which stores the returned file ID, so the next run
 * replaces the same Drive file.
 */
package app.backup.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import com.google.api.client.http.HttpResponseException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.collection.service.UserService
import app.common.ZipUtils
import app.core.AppDispatchers
import app.core.PreferencesStore
import app.data.dao.FileUploadDao
import app.drive.GoogleDriveService
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.google.model.GoogleDriveError
import org.belbezo.evc.android.google.model.GoogleDriveFile

class BackupDb(context: Context) : KoinComponent {
    /**
     * All dependencies are resolved lazily through Koin on first access, so a Koin graph must be
     * running before backup() is called.
     */
    private val dispatchers: AppDispatchers by inject()
    private val preferences: PreferencesStore by inject()
    private val gson: Gson by inject()
    private val databaseSource: FileUploadDao by inject()
    private val driveRepository: GoogleDriveService by inject()

    val statusRecorder: UserService by inject()

    /**
     * Held weakly; if the context has been collected, no archive is built and backup() reports
     * success without uploading.
     */
    private val contextRef = WeakReference(context)

    /**
     * Shared by the replace and new-upload paths; clearing the database-changed flag here means an
     * unchanged database skips the next run unless media uploads are pending.
     */
    private suspend fun onBackupUploaded(file: GoogleDriveFile, tempFile: File): Result {
        /* Stash the Drive file ID for future update of this file */
        file.id?.let { preferences.putString("DocuSAFE:RemoteDbId", it) }
        /* Clean up the temporary backup archive */
        tempFile.delete()
        statusRecorder.isAuditActionEnabled(7)
        preferences.setDatabaseChanged(false)
        EvcApp.logDebug("DB Backup - success")
        return Result.success()
    }

    /**
     * Runs entirely on the IO dispatcher because it reads database files and performs blocking
     * Drive network calls.
     */
    suspend fun backup(): Result = withContext(context = dispatchers.ioDispatcher) {

        // Retry rather than success, so the backup runs again once the restore has finished.
        if (preferences.getBoolean("DocuSAFE:RestoreInProgress")) {
            return@withContext Result.retry()
        }

        // A null count is treated as zero pending uploads.
        val hasMedia = (databaseSource.getFileUploadCount() ?: 0) > 0
        val databaseChanged = preferences.getBoolean("DocuSAFE:DatabaseChanged")

        EvcApp.logDebug("DB Backup Started")

        if (!hasMedia && !databaseChanged) {
            EvcApp.logDebug("DB Backup - no outstanding media or updates")
            return@withContext Result.success()
        }

        var dbBackup: File? = null

        /* Backup all relevant SQLite database files */
        contextRef.get()?.let { context ->
            val files = mutableListOf<String>()
            val backupFile = context.getDatabasePath(context.getString(R.string.database_name))
            // The shm and wal sidecar files are included alongside the main database, each only if
            // it exists.
            val backupShmFile = File(backupFile.parent, context.getString(R.string.database_name_shm))
            val backupWalFile = File(backupFile.parent, context.getString(R.string.database_name_wal))
            if (backupFile.exists()) files.add(backupFile.path)
            if (backupShmFile.exists()) files.add(backupShmFile.path)
            if (backupWalFile.exists()) files.add(backupWalFile.path)
            if (files.isNotEmpty()) {
                val backupDir = context.filesDir
                try {
                    // The temp zip is created in filesDir; an exception while creating or zipping
                    // resets dbBackup to null, which leads to the early success below.
                    dbBackup = File.createTempFile("DB_", ".zip", backupDir)
                    ZipUtils.zipFiles(files, dbBackup)
                } catch (e: Exception) {
                    EvcApp.logException(e, "DocuSAFE:App")
                    dbBackup = null
                }
            }
        }

        val file = dbBackup ?: run {
            preferences.setDatabaseChanged(false)
            EvcApp.logDebug("Database does not exist. DB Backup not required")
            return@withContext Result.success()
        }

        // With no data store ID there is no target folder, so the work fails without retrying.
        val folderName = preferences.getDataStoreId() ?: return@withContext Result.failure()

        return@withContext try {
            val remoteDbId = preferences.getString("DocuSAFE:RemoteDbId")
            remoteDbId?.let {
                // If the stored ID yields no updated file, control falls through to uploading a
                // new copy.
                val updatedFile = driveRepository.updateFile(it, file)
                updatedFile?.let { result ->
                    EvcApp.logDebug("DB Backup complete - file replaced")
                    return@withContext onBackupUploaded(result, file)
                }
            }
            driveRepository.uploadNewFile(file, folderName)?.let { result ->
                EvcApp.logDebug("DB Backup complete - file uploaded")
                return@withContext onBackupUploaded(result, file)
            } ?: run {
                EvcApp.logDebug("DB Backup - temp files removed")
                file.delete()
                preferences.setDatabaseChanged(false)
                EvcApp.logDebug("Database does not exist. DB Backup not required")
                Result.success()
            }
        } catch (e: Exception) {
            EvcApp.logDebug("DB Backup Failed - ${e.localizedMessage}")
            EvcApp.logException(e, "DocuSAFE:App")
            file.delete()
            // Only HTTP responses fail permanently; any other exception, such as an IO error, is
            // retried.
            if (e !is HttpResponseException) return@withContext Result.retry()
            // The response body is parsed as a GoogleDriveError; an unparsable body gives null,
            // which takes the 8 branch.
            val serverError = runCatching {
                gson.fromJson<GoogleDriveError>(e.content, object : TypeToken<GoogleDriveError>() {}.type)
            }.getOrNull()
            // 403 (Forbidden) is recorded separately from other Drive errors
            if (serverError?.code == 403) {
                statusRecorder.isAuditActionEnabled(9)
            } else {
                statusRecorder.isAuditActionEnabled(8)
            }
            return@withContext Result.failure()
        }
    }

}
