/*
 * Checks a username and password through userService. On success it writes an audit entry, sets
 * the current user and saves the user id in the datastore, which the biometric path does not do.
 * On failure it runs the lockout check.
 */
package app.login.viewmodel

import org.belbezo.evc.android.app.EvcApp

internal suspend fun LoginViewModel.loginPinUser(
    username: String,
    password: String,
    success: (Boolean) -> Unit
) {
    clearLegacyFiles()
    val userData = userService.getUserData(username, password)
    if (userData != null) {
        userService._insertAudit(userData, userData.auId, 1)
        EvcApp.currentUser = userData
        datastore.setUserId(userData.userId)
        success(true)
    } else {
        userService.isAuditActionEnabled(2)
        handleCheckLockout(true, false)
    }
}
