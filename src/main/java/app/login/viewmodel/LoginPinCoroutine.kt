/*
 * Runs a username and password login in the same way as the biometric flow. Loading is shown while
 * loginPinUser runs on Dispatchers.IO, and finishEvent is emitted in every case.
 */
package app.login.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.base.SingleEvent

internal suspend fun LoginViewModel.loginPin(username: String, password: String) {
    // Stays false unless loginPinUser's callback sets it, so a rejected login or an exception both
    // finish with false.
    var success = false
    try {
        loadingState.value = true
        withContext(Dispatchers.IO) { loginPinUser(username, password) { success = it } }
    } catch (ex: Exception) {
        EvcApp.logException(ex, "DocuSAFE:App")
        messageEvent.value = SingleEvent(appContext.getString(R.string.err_msg_default))
    } finally {
        loadingState.value = false
        finishEvent.value = SingleEvent(success)
    }
}
