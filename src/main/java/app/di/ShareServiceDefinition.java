/*
 * Creates the Retrofit implementation of ShareService the same way ResourceServiceDefinition
 * builds ConfigApi, except that createRetrofit gets false instead of true. The client has
 * 30-second connect and read timeouts, with ApiKeyInterceptor first and a logging interceptor set
 * to NONE second. Gson comes from the container's singleton.
 */
package app.di;

import java.util.concurrent.TimeUnit;

import app.network.ApiKeyInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.belbezo.evc.android.api.share.ShareService;

/**
 * ShareServiceDefinition
 *
 * @see ShareService
 */

public final class ShareServiceDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ShareServiceDefinition INSTANCE = new ShareServiceDefinition();

    public ShareServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope $this$single = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$single, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        ApiClientFactory factory = ApiClientFactory.INSTANCE;
        // A new builder on every call, so this client shares no connection pool or dispatcher with
        // the ConfigApi or ShareApi clients.
        OkHttpClient.Builder builder = (new OkHttpClient.Builder()).connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).addInterceptor(new ApiKeyInterceptor());
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.level(HttpLoggingInterceptor.Level.NONE);
        Object obj = builder.addInterceptor(interceptor).build();
        com.google.gson.Gson createObj = (com.google.gson.Gson) $this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.google.gson.Gson.class), null, null);
        // The container's Gson is passed in, so this API parses JSON with the one Gson instance
        // registered by GsonDef.
        obj = ApiClientFactory.createRetrofit(factory, createObj, (OkHttpClient) obj, false).create(ShareService.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(ShareService::class.java)");
        return (ShareService) obj;
    }
}
