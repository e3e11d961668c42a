/*
 * Fills a LiveData with app resources, choosing among three sources. With forceRefresh it emits
 * the bundled resources. Otherwise it prefers the repository's cachedResources, then the network,
 * and stores a successful result in that cache for later loaders. A failed request is logged and
 * answered with the bundled resources.
 */
package app.resource.repository

import android.content.Context
import androidx.lifecycle.LiveDataScope
import app.api.base.Failure
import app.api.base.Success
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.models.resource.AppResource

class AppResourcesLoader(private val resourceSource: ResourceRepository,
                         private val context: Context,
                         private val forceRefresh: Boolean) {

    suspend fun LiveDataScope<AppResource?>.load() {
        try {
            withContext(Dispatchers.IO) {
                // This path skips both the cache and the network.
                if (forceRefresh) {
                    emit(resourceSource.loadBundledResources(context))
                } else {
                    resourceSource.cachedResources?.also {
                        emit(it)
                    } ?: when (val response = resourceSource.resourceApi.getAppResources()) {
                        is Success -> {
                            // A success with a null value emits nothing and leaves the cache
                            // empty.
                            response.value?.also { resource ->
                                resourceSource.cachedResources = resource
                                emit(resource)
                            }
                        }

                        is Failure -> {
                            EvcApp.logException(response.error, "DocuSAFE:App")
                            emit(resourceSource.loadBundledResources(context))
                        }

                        // Result has no other kind.
                        else -> Unit
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from any step above end here and fall back to the bundled resources.
            EvcApp.logException(e, "DocuSAFE:App")
            emit(resourceSource.loadBundledResources(context))
        }
    }
}
