package app.resource.repository

import android.content.Context
import androidx.lifecycle.LiveDataScope
import app.api.base.Failure
import app.api.base.Success
import kotlinx.coroutines.withContext
import m.a.m0
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.models.resource.AppResource

class AppResourcesLoader(private val resourceSource: ResourceRepository,
                         private val context: Context,
                         private val forceRefresh: Boolean) {

    suspend fun LiveDataScope<AppResource>.load() {
        try {
            withContext(m0.b) {
                // A forced refresh skips both the cache and the network and uses the bundled
                // resources.
                if (forceRefresh) {
                    emit(resourceSource.loadBundledResources(context))
                } else {
                    // A cached resource is emitted without a network call. Otherwise the resources
                    // are fetched.
                    resourceSource.cachedResource?.also {
                        emit(it)
                    } ?: when (val response = resourceSource.resourceApi.fetchAppResources()) {
                        is Success -> {
                            // A success with a null value emits nothing.
                            response.value?.also { resource ->
                                resourceSource.cachedResource = resource
                                emit(resource)
                            }
                        }

                        is Failure -> {
                            // A failed fetch is logged and falls back to the bundled resources.
                            EvcApp.logException(response.error, "DocuSAFE:App")
                            emit(resourceSource.loadBundledResources(context))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception in the block falls back to the bundled resources.
            EvcApp.logException(e, "DocuSAFE:App")
            emit(resourceSource.loadBundledResources(context))
        }
    }
}
