/*
 * Provides AppResource data from an in-memory cache, the remote ResourceApi, or JSON bundled as a
 * raw resource. Both public getters follow the same path: forceRefresh reads only the bundled
 * file, otherwise the cache or API is used, and a non-Success result or exception falls back to
 * the bundled file.
 */
package app.resource.repository

import android.content.Context
import app.api.ResourceApi
import app.api.base.Failure
import app.api.base.Success
import app.common.readRawResourceText
import com.google.gson.Gson
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.resource.AppResource

class ResourceRepository(
    val resourceApi: ResourceApi,
    private val gson: Gson
) {

    /**
     * Set only from a Success result, so it stays null after bundled fallbacks and the API is
     * retried next call.
     */
    var cachedResources: AppResource? = null

    suspend fun getDocumentTypes(forceRefresh: Boolean, context: Context): AppResource? {
        return try {
            if (forceRefresh) loadBundledResources(context) else {
                // Returns from the whole function, skipping the API call.
                cachedResources?.let { return it }
                when (val result = resourceApi.getAppResources()) {
                    is Success -> result.value.also { cachedResources = it }
                    else -> loadBundledResources(context)
                }
            }
        } catch (e: Exception) {
            EvcApp.logException(e, "DocuSAFE:App")
            loadBundledResources(context) // fallback on error
        }
    }

    fun loadBundledResources(context: Context): AppResource? {
        // Yields null when the raw resource text is unavailable.
        val json = context.resources.readRawResourceText(R.raw.app_resources) ?: return null
        // The subclass gives Gson the AppResource type at runtime.
        val type = AppResourceToken().type
        return gson.fromJson(json, type)
    }

    suspend fun getResources(forceRefresh: Boolean, context: Context): AppResource? {
        return try {
            if (forceRefresh) loadBundledResources(context) else {
                cachedResources?.let { return it }
                when (val result = resourceApi.getAppResources()) {
                    is Success -> result.value.also { cachedResources = it }
                    else -> loadBundledResources(context)
                }
            }
        } catch (e: Exception) {
            EvcApp.logException(e, "DocuSAFE:App")
            loadBundledResources(context) // fallback on error
        }
    }
}
