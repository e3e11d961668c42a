/*
 * Returns resourceCache.storeGet(), throwing when resourceCache is null.
 */
package app.login.viewmodel

class FetchRemoteStoresCoroutine(private val viewModel: LoginViewModel) {

    suspend operator fun invoke() = viewModel.resourceCache!!.storeGet()
}
