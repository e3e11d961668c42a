/*
 * Hands device creation to resourceCache, which must not be null or the call throws
 * NullPointerException.
 */
package app.login.viewmodel

internal suspend fun LoginViewModel.storeCreateDeviceOnDrive() {
    resourceCache!!.storeCreateDevice()
}
