package app.client.mobile.core.common.biometric

import androidx.biometric.BiometricPrompt

/** Receives a successful biometric authentication (LoginActivity.showBiometricDialog). */
interface BiometricAuthListener {
    fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult)
}
