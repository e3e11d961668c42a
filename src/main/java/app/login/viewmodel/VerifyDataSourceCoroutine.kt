/*
 * Decides at login whether remote stores must be fetched. If the local database exists, the V2
 * upgrade flag is set and no account deletion is pending, an empty list is posted at once.
 * Otherwise the stores are fetched, a first upgrade clears legacy files and schedules a backup,
 * the deletion flag is reset and the list is posted. Any exception in that path signs the user out
 * of Google and shows an authentication failure message.
 */
package app.login.viewmodel

import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.models.base.SingleEvent
import org.belbezo.evc.android.dev.R

class VerifyDataSourceCoroutine(private val viewModel: LoginViewModel) {

    suspend operator fun invoke() {
        viewModel.loadingState.value = true

        val v2Upgrade = viewModel.datastore.preferences.getBoolean("DocuSAFE:V2Upgrade", false)
        val deleteAccount = viewModel.datastore.preferences.getBoolean("DocuSAFE:DeleteAccount", false)
        val database = viewModel.appContext.getDatabasePath(viewModel.appContext.getString(R.string.database_name))

        // Local database is already upgraded and no account deletion is pending
        if (database.exists() && v2Upgrade && !deleteAccount) {
            viewModel.loadingState.value = false
            viewModel.remoteStoresEvent.value = SingleEvent(emptyList())
        } else {
            try {
                // Runs before any flag is written, so a failed fetch leaves both flags unchanged
                // and this path runs again next time.
                val remoteStores = withContext(viewModel.appDispatchers.ioDispatcher) { FetchRemoteStoresCoroutine(viewModel).invoke() }

                if (!v2Upgrade) {
                    viewModel.clearLegacyFiles()
                    // The upgrade uploads the local media once and starts the daily backups
                    viewModel.scheduleBackup()

                    // Written only after cleanup and scheduling return, so if either throws, the
                    // flag stays false.
                    with(viewModel.datastore.preferences.edit()) {
                        putBoolean("DocuSAFE:V2Upgrade", true)
                        apply()
                    }
                }

                // Reset after each successful fetch, so one deletion request forces only one
                // fetch.
                with(viewModel.datastore.preferences.edit()) {
                    putBoolean("DocuSAFE:DeleteAccount", false)
                    apply()
                }

                viewModel.loadingState.value = false
                viewModel.remoteStoresEvent.value = SingleEvent(remoteStores)
            } catch (e: Exception) {
                EvcApp.logException(e, e.localizedMessage ?: "")

                viewModel.loadingState.value = false

                // Reached for an exception from any step in the try block, including legacy
                // cleanup and backup scheduling.
                viewModel.googleClient.signOut()
                viewModel.messageEvent.value = SingleEvent(viewModel.appContext.getString(R.string.google_auth_failure_msg))
            }
        }
    }
}
