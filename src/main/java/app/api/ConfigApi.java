/*
 * Retrofit service whose suspending fetchConfig sends a GET for config.json against the client's
 * base URL and returns the raw Response holding an AppResource.
 */
package app.api;

import kotlin.coroutines.Continuation;

import org.belbezo.evc.android.models.resource.AppResource;

import retrofit2.Response;
import retrofit2.http.GET;

public interface ConfigApi {

    /**
     * Fetches the app configuration (config.json).
     */
    @GET("config.json")
    Object fetchConfig(Continuation<? super Response<AppResource>> completion);
}
