/*
 * Restores the files listed in a Drive folder into the app's files directory, while a preference
 * flag marks that a restore is running. doWork needs a folder id from its input, a live context
 * and a second folder id from preferences, and asks for a retry when any of them is missing. For
 * each listed file with an id, it downloads the file and then passes the file and the stored
 * folder id to moveFile. A run succeeds only if every listed file had an id; the audit calls and a
 * background notification follow. Every exit of doWork clears the flag.
 */
package org.belbezo.evc.android.worker

import android.content.Context
import androidx.core.content.edit
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.withContext
import app.core.AppDispatchers
import app.core.PreferencesStore
import app.drive.GoogleDriveService
import app.common.PushNotifier
import app.collection.service.UserService
import org.koin.core.component.KoinComponent
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

class MediaRestoreWorker(context: Context, workerParameters: WorkerParameters)
    : CoroutineWorker(context, workerParameters), KoinComponent {

    /**
     * Each lazy holder resolves its dependency from Koin on first use. This one supplies the
     * ioDispatcher that all Drive work runs on.
     */
    private val databaseHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AppDispatchers>() }
    private val preferencesHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<PreferencesStore>() }
    private val driveRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<GoogleDriveService>() }
    private val mediaRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<UserService>() }
    /**
     * Held weakly; if the context has already been collected when doWork reads it, the run asks
     * for a retry.
     */
    private val contextRef = WeakReference<Context>(context)

    /**
     * Canonicalises both paths and rejects any target outside the base. With base /data/files, the
     * name "../x" resolves to /data/x and throws IOException, which doWork turns into failure. The
     * added separator also rejects /data/files2/x, which shares the prefix. An empty name resolves
     * to the base folder itself and passes the first comparison.
     */
    private fun resolveInside(base: File, name: String): File {
        val baseDir = base.canonicalFile
        val target = File(baseDir, name).canonicalFile
        if (target != baseDir && !target.path.startsWith(baseDir.path + File.separator)) {
            throw IOException("File name resolves outside the restore folder: $name")
        }
        return target
    }

    private fun setRestoreInProgress(progress: Boolean) {
        preferencesHolder.value.preferences.edit {
            putBoolean("DocuSAFE:RestoreInProgress", progress)
        }
    }

    override suspend fun doWork(): Result {
        setRestoreInProgress(true)

        // The source folder id comes from the input data, and the same key is read from
        // preferences below to get the target id.
        val mediaStoreId = inputData.keyValueMap["DocuSAFE:MediaStoreId"] as? String
        val restoreLocation = contextRef.get()

        if (mediaStoreId == null || restoreLocation == null) {
            setRestoreInProgress(false)
            return Result.retry()
        }
        val driveStoreId = preferencesHolder.value.preferences.getString("DocuSAFE:MediaStoreId", null)

        if (driveStoreId.isNullOrEmpty()) {
            setRestoreInProgress(false)
            return Result.retry()
        }
        try {
            // withContext returns the block's Result, including the early retry from the
            // return@withContext below.
            return withContext(databaseHolder.value.ioDispatcher) {
                mediaRepository.value.isAuditActionEnabled(10)

                val fileList = driveRepository.value.fileList(mediaStoreId, null, null)
                var nrRestored = 0
                // Files with a null id are skipped but still counted in fileList.size. With 3
                // listed files and one missing id, nrRestored ends at 2, so the run retries.
                fileList.forEach { googleDriveFile ->
                    if (googleDriveFile.id != null) {
                        val outputFile = resolveInside(restoreLocation.filesDir, googleDriveFile.name ?: "")
                        EvcApp.logDebug("Restoring: ${googleDriveFile.id} ")
                        driveRepository.value.downloadFile(googleDriveFile.id!!, outputFile)
                        driveRepository.value.moveFile(googleDriveFile.id!!, driveStoreId)


                        nrRestored++
                    }
                }
                EvcApp.logDebug("Restored : $nrRestored of ${fileList.size}")

                if (nrRestored == fileList.size) {
                    mediaRepository.value.isAuditActionEnabled(11)
                    mediaRepository.value.deleteAuditRestoreStarted()
                } else {
                    setRestoreInProgress(false)
                    return@withContext Result.retry()
                }
                setRestoreInProgress(false)

                var notificationsVisible = true
                // inForeground is read under the EvcApp lock. The notification is shown only while
                // the app is not in the foreground.
                synchronized(EvcApp) {
                    notificationsVisible = !EvcApp.inForeground
                }
                if (notificationsVisible) {
                    val title = restoreLocation.getString(R.string.msg_title_restore_complete)
                    val body = restoreLocation.getString(R.string.msg_body_restore_complete)
                    PushNotifier.showNotification(restoreLocation, title, body)
                }
                Result.success()
            }
        } catch (e: Exception) {
            EvcApp.logException(e, "DocuSAFE:App")
            setRestoreInProgress(false)
            return Result.failure()
        }
    }
}
