/*
 * Runs a biometric login on LoginViewModel: it shows loading, runs the user lookup on
 * Dispatchers.IO, and reports the outcome through finishEvent in every case.
 */
package app.login.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.base.SingleEvent
import javax.crypto.Cipher

internal suspend fun LoginViewModel.loginBiometrics(username: String?, cipher: Cipher) {
    // Stays false unless the callback sets it, so an exception also finishes with false.
    var success = false
    try {
        loadingState.value = true
        // A null username goes to the catch block, which shows the default error.
        if (username == null) throw Exception("Invalid State")
        withContext(Dispatchers.IO) { loginBiometricsUser(username, cipher) { success = it } }
    } catch (ex: Exception) {
        EvcApp.logException(ex, "DocuSAFE:App")
        messageEvent.value = SingleEvent(appContext.getString(R.string.err_msg_default))
    } finally {
        loadingState.value = false
        finishEvent.value = SingleEvent(success)
    }
}
