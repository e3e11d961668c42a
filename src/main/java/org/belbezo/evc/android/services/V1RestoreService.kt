/*
 * Each start command runs one restore. onStartCommand puts the service in the foreground with an
 * ongoing low-importance notification, then launches StartRestoreCoroutine on a main-thread scope.
 * The finally block always removes the notification and stops this start, whether the restore ends
 * normally or throws. The Koin dependencies are injected lazily, so each is resolved on its first
 * `.value`, `drive()` or `dispatchers()` call. onDestroy cancels a restore that is still running.
 */
package org.belbezo.evc.android.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.collection.service.CollectionRepository
import app.collection.service.RestoreDriveDocsCoroutine
import app.collection.service.StartRestoreCoroutine
import app.collection.service.UserService
import app.core.AppDispatchers
import app.drive.GoogleDriveService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Recovers the files of the app's first version (the DocuSAFE-Files folder in the user's Drive)
 * into a "Recovered Files" document, in the foreground so the download may outlast the screen
 * that started it (More, recover_files). One run per start; the service stops itself after it.
 */
class V1RestoreService : Service(), KoinComponent {

    val driveLazy: Lazy<GoogleDriveService> = inject()
    val collectionRepository: Lazy<CollectionRepository> = inject()
    val userService: Lazy<UserService> = inject()
    private val appDispatchers: Lazy<AppDispatchers> = inject()

    /**
     * With a SupervisorJob, a child that fails does not cancel the scope, so later launches can
     * still run. Work starts on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun drive(): GoogleDriveService = driveLazy.value

    fun dispatchers(): AppDispatchers = appDispatchers.value

    /** The collection store saves as the signed-in user, so it is given that user first. */
    fun loadState() {
        val user = EvcApp.currentUser ?: return
        collectionRepository.value.storeUserData(applicationContext, user)
    }

    suspend fun runRestore() {
        restoreV1GoogleDriveDocs()
    }

    private suspend fun restoreV1GoogleDriveDocs() {
        // The service passes itself, so the coroutine can reach its dependencies and `loadState`.
        RestoreDriveDocsCoroutine(this).invoke()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The service is made foreground before the work is launched, so it holds that state for
        // the whole download.
        startForeground(NOTIFICATION_ID, buildNotification())
        scope.launch {
            try {
                StartRestoreCoroutine(this@V1RestoreService).invoke()
            } catch (e: Exception) {
                EvcApp.logException(e, "DocuSAFE:App")
            } finally {
                stopForeground(true)
                // `stopSelf(startId)` stops the service only if no later start has arrived; a
                // newer start keeps it running.
                stopSelf(startId)
            }
        }
        // If the process is killed, the system does not recreate the service, so an interrupted
        // restore is not resumed.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun buildNotification() = run {
        // Notification channels exist only from API 26. Creating a channel again with the same id
        // leaves the existing one in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_evc_logo)
            .setContentTitle(getString(R.string.msg_title_recovering_files))
            .setOngoing(true)
            .build()
    }

    companion object {
        /**
         * `startForeground` rejects an id of 0.
         */
        const val NOTIFICATION_ID = 1
        const val CHANNEL_ID = "DocuSAFE:Restore"
    }
}
