/*
 * Builds the Retrofit client for API calls. It picks one of four base URLs from ApiEndpoints using
 * the useResources flag and the flavor code, and makes sure that URL ends in a slash. It then
 * parses the URL with OkHttp and builds Retrofit with the given OkHttp client and a Gson
 * converter. INSTANCE is created once in the static initializer.
 */
package app.di;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.core.ApiEndpoints;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientFactory {
    public static final ApiClientFactory INSTANCE;

    static {
        ApiClientFactory instance = new ApiClientFactory();
        INSTANCE = instance;
    }

    public static final Retrofit createRetrofit(ApiClientFactory apiClientFactory, Gson gson, OkHttpClient okHttpClient, boolean useResources) {
        String baseUrl;
        ApiEndpoints endpoints = ApiEndpoints.instance;
        // useResources chooses the resource endpoints over the API URLs. In either case a flavor
        // code of 1 takes resourcesEndpoint or devApiUrl, and any other code takes the legacy or
        // prod field.
        if (useResources) {
            if (endpoints.getFlavorCode() != 1) {
                // A slash is appended only when missing, so a path of /v1 becomes /v1/, while /v1/
                // is kept as it is and never doubled.
                if (StringsKt.endsWith(ApiEndpoints.legacyResourcesEndpoint, "/", false)) {
                    baseUrl = ApiEndpoints.legacyResourcesEndpoint;
                } else {
                    baseUrl = Intrinsics.stringPlus(ApiEndpoints.legacyResourcesEndpoint, "/");
                }
            } else if (StringsKt.endsWith(ApiEndpoints.resourcesEndpoint, "/", false)) {
                baseUrl = ApiEndpoints.resourcesEndpoint;
            } else {
                baseUrl = Intrinsics.stringPlus(ApiEndpoints.resourcesEndpoint, "/");
            }
        } else if (endpoints.getFlavorCode() != 1) {
            if (StringsKt.endsWith(ApiEndpoints.prodApiUrl, "/", false)) {
                baseUrl = ApiEndpoints.prodApiUrl;
            } else {
                baseUrl = Intrinsics.stringPlus(ApiEndpoints.prodApiUrl, "/");
            }
        } else if (StringsKt.endsWith(ApiEndpoints.devApiUrl, "/", false)) {
            baseUrl = ApiEndpoints.devApiUrl;
        } else {
            baseUrl = Intrinsics.stringPlus(ApiEndpoints.devApiUrl, "/");
        }
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        // HttpUrl.get throws IllegalArgumentException for a string it cannot parse as an HTTP or
        // HTTPS URL, so a bad endpoint fails here, before the gson and client checks.
        HttpUrl httpUrl = HttpUrl.get(baseUrl);
        Objects.requireNonNull(httpUrl, "baseUrl == null");
        List<String> pathSegments = httpUrl.pathSegments();
        // A trailing slash leaves an empty last path segment: /v1/ yields the segments v1 and an
        // empty string, so the check passes; otherwise the method throws below.
        if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
            Objects.requireNonNull(gson, "gson == null");
            // A null okHttpClient throws NullPointerException with the message client == null, as
            // a null gson does on the line above.
            Objects.requireNonNull((Call.Factory) Objects.requireNonNull(okHttpClient, "client == null"), "factory == null");
            Call.Factory callFactory = okHttpClient == null ? new OkHttpClient() : okHttpClient;
            // The CompletableFuture adapter goes before the default adapter only when the platform
            // has Java 8 types.
            // List order sets priority, because Retrofit asks factories in order. Built-in
            // converters come first, then Gson, then Optional support when Java 8 types exist.
            // Both lists are wrapped unmodifiable. Eager validation stays off (the default), so
            // each service method is checked on its first call.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(httpUrl).callFactory(callFactory).addConverterFactory(GsonConverterFactory.create(gson)).build();
            Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n            .b…ent)\n            .build()");
            return retrofit;
        }
        throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
    }
}
