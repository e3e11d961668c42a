/*
 * Restores the database for a chosen remote store and schedules the media restore, on the IO
 * dispatcher, with the loading state on throughout. Any exception is logged and reported as a
 * message. Both paths turn loading off and post an empty store list.
 */
package app.login.viewmodel

import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.models.RemoteStore
import org.belbezo.evc.android.models.base.SingleEvent
import org.belbezo.evc.android.dev.R

class StoreRestoreDeviceCoroutine(
    private val viewModel: LoginViewModel,
    private val remoteStore: RemoteStore
) {
    suspend operator fun invoke() {
        try {
            viewModel.loadingState.value = true
            val parent = viewModel.appContext.getDatabasePath(viewModel.appContext.getString(R.string.database_name)).parent

            withContext(viewModel.appDispatchers.ioDispatcher) {
                ScheduleMediaRestoreCoroutine(viewModel, remoteStore, parent).invoke()
            }
        } catch (e: Exception) {
            EvcApp.logException(e, "DocuSAFE:App")
            viewModel.messageEvent.value = SingleEvent("Failed to retrieve database files")
        } finally {
            viewModel.loadingState.value = false
            // The list is emptied after success as well as failure, so the store choice is offered
            // only once.
            viewModel.remoteStoresEvent.value = SingleEvent(emptyList())
        }
    }
}
