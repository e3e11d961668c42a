/*
 * Fetches app resources from the config service and hands back the response wrapped by apiCall
 * into a Result.
 */
package app.api

import app.api.base.BaseApi
import app.api.base.Result

class ResourceApi(private val resourceService: ConfigApi) : BaseApi() {

    suspend fun getAppResources(): Result<org.belbezo.evc.android.models.resource.AppResource> =
        apiCall { resourceService.fetchConfig() }
}
