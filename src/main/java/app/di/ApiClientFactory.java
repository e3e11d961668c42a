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
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.BuiltInConverters;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.OptionalConverterFactory;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientFactory {
    public static final ApiClientFactory INSTANCE;

    static {
        ApiClientFactory instance = new ApiClientFactory();
        INSTANCE = instance;
    }

    /**
     * Builds a Retrofit client for one of four endpoints. useResources picks the resources pair.
     * Flavor code 1 picks resourcesEndpoint or apiDevelopmentEndpoint; any other code picks the
     * legacy or plain api endpoint.
     */
    public static final Retrofit createRetrofit(ApiClientFactory apiClientFactory, Gson gson, OkHttpClient okHttpClient, boolean useResources) {
        String baseUrl;
        ApiEndpoints endpoints = ApiEndpoints.INSTANCE;
        if (useResources) {
            if (endpoints.getFlavorCode() != 1) {
                if (d.f0.h_2.e(ApiEndpoints.legacyResourcesEndpoint, "/", false, 2)) {
                    baseUrl = ApiEndpoints.legacyResourcesEndpoint;
                } else {
                    baseUrl = Intrinsics.stringPlus(ApiEndpoints.legacyResourcesEndpoint, "/");
                }
            } else if (d.f0.h_2.e(ApiEndpoints.resourcesEndpoint, "/", false, 2)) {
                baseUrl = ApiEndpoints.resourcesEndpoint;
            } else {
                baseUrl = Intrinsics.stringPlus(ApiEndpoints.resourcesEndpoint, "/");
            }
        } else if (endpoints.getFlavorCode() != 1) {
            if (d.f0.h_2.e(ApiEndpoints.apiEndpoint, "/", false, 2)) {
                baseUrl = ApiEndpoints.apiEndpoint;
            } else {
                baseUrl = Intrinsics.stringPlus(ApiEndpoints.apiEndpoint, "/");
            }
        } else if (d.f0.h_2.e(ApiEndpoints.apiDevelopmentEndpoint, "/", false, 2)) {
            baseUrl = ApiEndpoints.apiDevelopmentEndpoint;
        } else {
            baseUrl = Intrinsics.stringPlus(ApiEndpoints.apiDevelopmentEndpoint, "/");
        }
        Platform platform = Platform.PLATFORM;
        ArrayList converterFactories = new ArrayList();
        ArrayList callAdapterFactories = new ArrayList();
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        // HttpUrl.get throws IllegalArgumentException for a malformed URL or for a scheme other
        // than http or https.
        HttpUrl httpUrl = HttpUrl.get(baseUrl);
        Objects.requireNonNull(httpUrl, "baseUrl == null");
        List<String> pathSegments = httpUrl.pathSegments();
        if ("".equals(pathSegments.get(pathSegments.size() - 1))) {
            Objects.requireNonNull(gson, "gson == null");
            converterFactories.add(Objects.requireNonNull(new GsonConverterFactory(gson), "factory == null"));
            Objects.requireNonNull((Call.Factory) Objects.requireNonNull(okHttpClient, "client == null"), "factory == null");
            Call.Factory callFactory = okHttpClient == null ? new OkHttpClient() : okHttpClient;
            Executor callbackExecutor = platform.defaultCallbackExecutor();
            ArrayList allCallAdapterFactories = new ArrayList(callAdapterFactories);
            DefaultCallAdapterFactory defaultCallAdapterFactory = new DefaultCallAdapterFactory(callbackExecutor);
            // The CompletableFuture adapter goes before the default adapter only when the platform
            // has Java 8 types.
            allCallAdapterFactories.addAll(platform.hasJava8Types ? Arrays.asList(CompletableFutureCallAdapterFactory.INSTANCE, defaultCallAdapterFactory) : Collections.singletonList(defaultCallAdapterFactory));
            // List order sets priority, because Retrofit asks factories in order. Built-in
            // converters come first, then Gson, then Optional support when Java 8 types exist.
            ArrayList allConverterFactories = new ArrayList(converterFactories.size() + 1 + (platform.hasJava8Types ? 1 : 0));
            allConverterFactories.add(new BuiltInConverters());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.hasJava8Types ? Collections.singletonList(OptionalConverterFactory.INSTANCE) : Collections.emptyList());
            // Both lists are wrapped unmodifiable. The final false turns eager validation off, so
            // each service method is checked on its first call.
            Retrofit retrofit = new Retrofit(callFactory, httpUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(allCallAdapterFactories), callbackExecutor, false);
            Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n            .b…ent)\n            .build()");
            return retrofit;
        }
        throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
    }
}
