package app.main

import androidx.biometric.BiometricPrompt
import java.security.KeyStore
import javax.crypto.Cipher
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.models.base.SingleEvent

/**
 * Called with a successful biometric auth result to set up biometric login for the current user.
 * Failures are logged and reported through [successEvent] without rethrowing.
 */
internal suspend fun MainViewModel.setBiometricLoginForUser(
    authResult: BiometricPrompt.AuthenticationResult
) {
    // Stays null when setup throws before the service call, so the event then carries null rather
    // than false.
    var success: Boolean? = null
    isLoading.value = true
    try {
        val userData = EvcApp.currentUser ?: throw Exception("Invalid State")

        val alias = userData.userId
        try {
            // Clear any old key for this user from the KeyStore
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // Before the keystore can be accessed, it must be loaded
            keyStore.load(null)
            if (keyStore.containsAlias(alias)) {
                keyStore.deleteEntry(alias)
            }
        } catch (ex: Exception) {
            // A failed delete is only logged; setup still goes on to store the new login.
            EvcApp.logException(ex, "DocuSAFE:App")
        }
        // Store the biometric login for the user using the authenticated cipher
        withContext(appDispatchers.ioDispatcher) {
            val cipher = authResult.cryptoObject?.cipher ?: Cipher.getInstance("AES/CBC/PKCS7Padding")
            success = userService.setBiometricLoginForUser(userData, cipher)

        }
    } catch (ex: Exception) {
        EvcApp.logException(ex, "DocuSAFE:App")

    } finally {
        isLoading.value = false
    }
    // Posted after the finally block, so it is sent whether setup succeeded or failed.
    successEvent.value = SingleEvent(success)
}
