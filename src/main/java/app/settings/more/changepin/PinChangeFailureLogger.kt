/*
 * Writes an audit for a failed PIN change on the IO dispatcher, logging any error instead of
 * throwing it, except coroutine cancellation.
 */
package app.settings.more.changepin

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.UserData

/** Create audit for **failed** user pin change */
internal suspend fun ChangePinViewModel.logPinChangeFailure(userData: UserData?) {
    try {
        withContext(Dispatchers.IO) {
            val userForAuditing = userData ?: throw Exception("Invalid state")

            val action = application.getString(R.string.audit_action_pin_change_failed)

            requestAudits(userForAuditing, action)
        }
    } catch (ex: CancellationException) {
        // Rethrown so cancellation still propagates, since the broad Exception catch below would
        // otherwise swallow it.
        throw ex
    } catch (ex: Exception) {
        EvcApp.logException(ex, "DocuSAFE:App")
    }
}
