package org.belbezo.evc.android.ui.landing

import android.os.Bundle
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.client.mobile.core.common.biometric.BiometricAuthListener
import app.ui.base.BaseActivity
import org.belbezo.evc.android.dev.R

/**
 * The launcher: hosts the login graph (splash, onboarding, welcome, login) in
 * login_nav_host_fragment. Its fragments share the activity-scoped LoginViewModel. The extra
 * "DocuSAFE:LoginType" (1 after a wipe, 0 otherwise) needs no handling here: after a wipe the
 * stored user id is gone and the splash screen leads to onboarding by itself.
 */
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }

    /**
     * Shows the system biometric prompt; a successful authentication goes to [listener]. A
     * cancelled or failed prompt leaves the PIN login as it is.
     */
    fun showBiometricDialog(listener: BiometricAuthListener) {
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                listener.onAuthenticationSucceeded(result)
            }
        }
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_prompt_login_title))
            .setNegativeButtonText(getString(R.string.biometric_prompt_use_pin))
            .build()
        BiometricPrompt(this, ContextCompat.getMainExecutor(this), callback).authenticate(promptInfo)
    }
}
