/*
 * Asks googleDriveService.canRestoreV1Files() on the IO dispatcher and posts the result to
 * isSyncing; any exception is logged and leaves isSyncing unchanged.
 */
package app.main

import app.drive.CanRestoreV1FilesCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp

internal suspend fun MainViewModel.checkV1restoreAvailable() {
    try {
        withContext(appDispatchers.ioDispatcher) {
            val hasV1 =
                googleDriveService.canRestoreV1Files()
            isSyncing.postValue(hasV1)
        }
    } catch (e: Exception) {
        EvcApp.logException(e, "DocuSAFE:App")
    }
}
