/*
 * Runs one media backup pass to Google Drive and turns the outcome into a WorkManager result. In
 * upgrade mode it uploads the non-empty top-level files in the app's files directory. Otherwise it
 * replays the pending FileUploadDao records as uploads or deletions, clearing each record once it
 * succeeds. Both paths count the entries they handle and return success only when that count
 * equals the number of entries; otherwise they ask for a retry. The media store id must already be
 * saved in preferences, or the pass fails.
 */
package app.backup.worker

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import app.collection.service.AuditRepository
import app.common.PushNotifier
import app.core.AppDispatchers
import app.core.PreferencesStore
import app.data.dao.FileUploadDao
import app.drive.GoogleDriveService
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.google.model.GoogleDriveError
import java.io.File
import java.io.FileNotFoundException
import java.lang.ref.WeakReference

/**
 *  Provides uploading files of vault to google drive
 */
class BackupMedia(context: Context) : KoinComponent {

    private val config: AppDispatchers by inject<AppDispatchers>()
    private val preferences: PreferencesStore by inject<PreferencesStore>()
    private val gson: Gson by inject<Gson>()

    /**
     * The context is held weakly. If it has been collected by the time backup runs, the work is
     * retried rather than failed.
     */
    private val contextRef = WeakReference<Context>(context)

    private val repository: GoogleDriveService by inject<GoogleDriveService>()
    private val uploadApi: FileUploadDao by inject<FileUploadDao>()
    /**
     * Only isAuditActionEnabled is called on it: with 9 for a Drive 403 error and with 8 for any
     * other Drive error.
     */
    private val notifier: AuditRepository by inject<AuditRepository>()

    /**
     * backings up changes made on media files in vault
     * new changes always get uploaded and not fetched
     */
    suspend fun backup(input: Data) = withContext(config.ioDispatcher) {
        val context = contextRef.get()
        if (context == null) {
            EvcApp.logDebug("Media Backup - retry")
            return@withContext ListenableWorker.Result.retry()
        }

        // The flag defaults to false, so the normal pending-record pass runs unless the input sets
        // it.
        val doV2Upgrade = input.getBoolean("DocuSAFE:V2Upgrade", false)

        EvcApp.logDebug("Media Backup started")
        val mediaStoreId = preferences.preferences.getString(
            "DocuSAFE:MediaStoreId", null
        ) ?: return@withContext ListenableWorker.Result.failure()
        var counter = 0
        // A null DAO result counts as no pending records, so counter 0 equals size 0 and the pass
        // succeeds.
        val files = uploadApi.getAllFileUploads() ?: emptyList()


        if (doV2Upgrade) {
            // Only top-level entries are listed. A null listing becomes an empty array, which ends
            // the upgrade at once with success.
            val familyCloudFolder =  context.filesDir.listFiles() ?: emptyArray()

            EvcApp.logDebug("Media Backup " +

                    "V2 Upgrade backing up " + familyCloudFolder.size)
            familyCloudFolder.forEach {
                try {
                    if (it.exists() && !it.isDirectory && it.length() > 0) {
                        // upload the file to gdrive
                        repository.uploadNewFile(it, mediaStoreId)

                    }
                    counter++ // counted even if the file was skipped
                } catch (e: Exception) {
                    if (e is FileNotFoundException) {
                        // a missing file still counts as handled
                        counter++
                    } else if (e is GoogleJsonResponseException) {
                        // A body that fails to parse yields null, so err?.code falls to the else
                        // branch and records action 8.
                        val err = runCatching {
                            gson.fromJson<GoogleDriveError>(
                                e.content,
                                object : TypeToken<GoogleDriveError>() {}.type
                            )
                        }.getOrNull()
                        when (err?.code) {
                            403 -> {
                                // only send push message if app is not in foreground
                                if (!EvcApp.inForeground) {
                                    val message = context.getString(
                                        R.string.msg_title_backup_failed
                                    )
                                    val messageBody = context.getString(
                                        R.string.msg_body_backup_failed
                                    )
                                    PushNotifier.showNotification(
                                        context,
                                        message, messageBody
                                    )
                                }
                                notifier.isAuditActionEnabled(9)
                            }
                            else -> {
                                notifier.isAuditActionEnabled(8)
                            }
                        }
                    }
                    // Every exception is logged here. Only FileNotFoundException raises the
                    // counter, so a Drive or other error leaves it short. For example, 5 files
                    // with one 403 gives 4 of 5, and the pass retries.
                    EvcApp.logException(e, "DocuSAFE:App")
                }
            }

            // The upgrade path returns here, so pending upload records are not processed in the
            // same run.
            return@withContext if (counter == familyCloudFolder.size) {
                EvcApp.logDebug("Media Backup V2 Upgrade Success")
                ListenableWorker.Result.success()
            } else {
                EvcApp.logDebug("Media Backup V2 Upgrade Failed")
                ListenableWorker.Result.retry()
            }
        }


        EvcApp.logDebug("Media Backup: " + files.size + " files")
        files.forEach {
            // The path is resolved against filesDir and is only used for uploads; removals go by
            // the stored name alone.
            val file = File(context.filesDir, it.fileName)
            try {
                val uploadSuccessful: Boolean
                if (it.isRemove) {
                    EvcApp.logDebug("Media Backup removed  " + it.fileName)
                    uploadSuccessful = repository.deleteByName(it.fileName)
                } else {
                    EvcApp.logDebug("Media Backup uploaded " + it.fileName)
                    // A non-null result from uploadNewFile is treated as a successful upload.
                    uploadSuccessful = repository.uploadNewFile(file, mediaStoreId) != null
                }
                // delete the file id from db
                if (uploadSuccessful) {
                    // The record is deleted only after success, so a failed or throwing entry
                    // stays in the DAO for the next attempt.
                    counter++
                    uploadApi.deleteFileUploadById(it.fileId)
                }
            } catch (e: Exception) {
                EvcApp.logDebug("Media Backup error")
                EvcApp.logException(e, "DocuSAFE:App")
            }
        }

        // something went wrong so that not all files could be
        // backed up so that the whole operation will be retried
        return@withContext if (counter == files.size) {
            EvcApp.logDebug("Media Backup Backup Success")
            ListenableWorker.Result.success()

        } else {
            EvcApp.logDebug("Media Backup - retry")
            // For example, with 3 records and 2 successes, 2 does not equal 3, so the pass
            // retries. The records of the two successes were already deleted.
            ListenableWorker.Result.retry()
        }

    }


}
