/*
 * Runs zipFilesInner on the IO dispatcher with the app lock disabled and a loading indicator
 * shown, and restores both in finally. Exceptions are only logged: unlike startShareProcess, no
 * failure event is posted, so callers see only the loading indicator end.
 */
package app.share.coroutines

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.base.SingleEvent

suspend fun ShareUploadViewModel.zipFiles(event: Event?, fileArray: List<File>, isLocation: Boolean){

    try {
        EvcApp.setLockEnabled(false)
        loadingEvent.postValue(SingleEvent(true))

        withContext(Dispatchers.IO) {
            zipFilesInner(event, fileArray, isLocation)
        }
    } catch (e: Exception) {
        EvcApp.logException(e, "DocuSAFE:App")
    } finally {
        EvcApp.setLockEnabled(true)
        loadingEvent.postValue(SingleEvent(false))
    }
}
