package androidx.biometric

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Test scaffolding: Robolectric has no biometric hardware. This stands for the user's finger on
 * the sensor: it hands a successful result to the prompt's callback, as BiometricPrompt does.
 */
object PromptAccess {
    fun isShowing(activity: FragmentActivity): Boolean =
        activity.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") != null

    fun succeed(activity: FragmentActivity, crypto: BiometricPrompt.CryptoObject?) {
        val model = ViewModelProvider(activity).get(BiometricViewModel::class.java)
        model.clientCallback.onAuthenticationSucceeded(
            BiometricPrompt.AuthenticationResult(crypto, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        )
    }
}
