package app.api.share2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.belbezo.evc.android.models.api.ShareManifest;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Url;
import q.j0.m_2;

public interface ShareApi {

    @Headers("Content-Type: application/json")
    @m_2
    Object uploadManifest(@Url String url, @Body ShareManifest manifest, Continuation<? super Response<Unit>> completion);

    /**
     * The body is sent as raw bytes, while the manifest upload declares JSON.
     */
    @Headers("Content-Type: application/octet-stream")
    @m_2
    Object uploadBinary(@Url String url, @Body RequestBody body, Continuation<? super Response<Unit>> completion);
}
