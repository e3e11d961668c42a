/*
 * Retrofit service with two suspending PUTs to a URL given on each call: one sends a ShareManifest
 * as JSON, the other sends a raw RequestBody as octet-stream.
 */
package app.api.share2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.belbezo.evc.android.models.api.ShareManifest;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Url;
import retrofit2.http.PUT;

public interface ShareApi {

    @Headers("Content-Type: application/json")
    @PUT
    Object uploadManifest(@Url String url, @Body ShareManifest manifest, Continuation<? super Response<Unit>> completion);

    @Headers("Content-Type: application/octet-stream")
    @PUT
    Object uploadBinary(@Url String url, @Body RequestBody body, Continuation<? super Response<Unit>> completion);
}
