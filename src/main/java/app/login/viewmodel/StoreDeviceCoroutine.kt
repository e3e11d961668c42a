/*
 * Creates a new device entry on the injected IO dispatcher while loading is shown, and posts the
 * default error message if any exception is thrown.
 */
package app.login.viewmodel

import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.base.SingleEvent

internal suspend fun LoginViewModel.storeCreateNewDevice() {
    try {
        loadingState.value = true
        withContext(appDispatchers.ioDispatcher) {
            storeCreateDeviceOnDrive()
        }
    } catch (ex: Exception) {
        EvcApp.logException(ex, "DocuSAFE:App")
        messageEvent.value = SingleEvent(appContext.getString(R.string.err_msg_default))
    } finally {
        loadingState.value = false
        // An empty store list is emitted after both success and failure, so observers always get
        // one event when the call ends.
        remoteStoresEvent.value = SingleEvent(listOf())
    }
}
