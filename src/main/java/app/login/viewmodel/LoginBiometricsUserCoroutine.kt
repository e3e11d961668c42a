/*
 * Checks a biometric login on the calling dispatcher. On a match it writes an audit entry, stores
 * the user app-wide and reports success. Otherwise it runs the lockout check and never calls the
 * callback.
 */
package app.login.viewmodel

import javax.crypto.Cipher
import org.belbezo.evc.android.app.EvcApp

internal suspend fun LoginViewModel.loginBiometricsUser(
    username: String,
    cipher: Cipher,
    success: (Boolean) -> Unit
) {
    clearLegacyFiles()
    val userData = userService.getUserDataWithBiometricByUsername(username, cipher)
    if (userData != null) {
        userService._insertAudit(userData, userData.auId, 1)
        EvcApp.currentUser = userData
        success(true)
    } else {
        userService.isAuditActionEnabled(2)
        handleCheckLockout(true, true)
    }
}
