/*
 * OkHttp interceptor that adds an x-api-key header, taken from ApiConstants.DOCUSAFE_API_KEY, to
 * every request it sees and passes the rebuilt request down the chain.
 */
package app.network;

import app.databinding.ApiConstants;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiKeyInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder builderNewBuilder = chain.request().newBuilder();
        String DOCUSAFE_API_KEY = ApiConstants.DOCUSAFE_API_KEY;
        // A null constant throws here, so the request never proceeds.
        Intrinsics.checkNotNullExpressionValue(DOCUSAFE_API_KEY, "DOCUSAFE_API_KEY");
        // addHeader appends and does not replace, so a request that already carries x-api-key is
        // sent with two values.
        builderNewBuilder.addHeader("x-api-key", DOCUSAFE_API_KEY);
        return chain.proceed(builderNewBuilder.build());
    }
}
