/*
 * Creates the Retrofit implementation of ShareApi with the same client setup as
 * ShareServiceDefinition: 30-second connect and read timeouts, ApiKeyInterceptor, a logging
 * interceptor at NONE, the container's Gson, and createRetrofit's flag set to false.
 */
package app.di;

import java.util.concurrent.TimeUnit;

import app.network.ApiKeyInterceptor;
import app.api.share2.ShareApi;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * UploadServiceDefinition
 *
 * @see ShareApi
 */

public final class UploadServiceDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final UploadServiceDefinition INSTANCE = new UploadServiceDefinition();

    public UploadServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope $this$single = (org.koin.core.scope.Scope)receiver;
        org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters)parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$single, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        ApiClientFactory factory = ApiClientFactory.INSTANCE;
        OkHttpClient.Builder builder = (new OkHttpClient.Builder()).connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).addInterceptor(new ApiKeyInterceptor());
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Interceptors run in the order added, so ApiKeyInterceptor sees each request before the
        // logging interceptor does.
        interceptor.level(HttpLoggingInterceptor.Level.NONE);
        Object obj = builder.addInterceptor(interceptor).build();
        com.google.gson.Gson gson = (com.google.gson.Gson) $this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.google.gson.Gson.class), null, null);
        // create returns a proxy whose methods issue the HTTP calls declared on ShareApi; the null
        // check only guards the Kotlin non-null contract of the result.
        obj = ApiClientFactory.createRetrofit(factory, gson, (OkHttpClient)obj, false).create(ShareApi.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(UploadService::class.java)");
        return (ShareApi)obj;
    }
}
