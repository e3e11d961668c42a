/*
 * Deletes the account: on the IO dispatcher it stores the current user's data, exports all loaded
 * collections, calls googleDriveService.deleteAccount and clears every database table, with
 * isLoading raised around the work.
 */
package app.main

import kotlinx.coroutines.withContext
import java.io.IOException
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.base.SingleEvent

internal suspend fun MainViewModel.deleteAccount() {
    var success = false
    try {
        isLoading.value = true
        withContext(appDispatchers.ioDispatcher) {
            val user = EvcApp.currentUser ?: throw IOException("Invalid state")
            collectionService.storeUserData(appContext, user)
            val collections = collectionService.loadCollections()
            collectionService.exportCollections(appContext, collections)
            googleDriveService.deleteAccount()
            appDatabase.clearAllTables()
            success = true
        }
    } catch (e: Exception) {
        EvcApp.logException(e, "DocuSAFE:App")
        errorMessage.value = SingleEvent(appContext.getString(R.string.err_msg_default))
    } finally {
        isLoading.value = false
        // Fires on both success and failure; success stays false if any step threw, and the steps
        // after it are skipped.
        deleteEvent.value = SingleEvent(success)
    }
}
