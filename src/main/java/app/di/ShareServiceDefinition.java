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

public final class ShareServiceDefinition extends d.a0.c.l_2 implements d.a0.b.p_2 {
    public static final ShareServiceDefinition INSTANCE = new ShareServiceDefinition();

    public ShareServiceDefinition() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object parameters) {
        o.b.c.n.a $this$single = (o.b.c.n.a) receiver;
        o.b.c.k.a it = (o.b.c.k.a) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$single, "$this$single");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        ApiClientFactory factory = ApiClientFactory.INSTANCE;
        OkHttpClient.Builder builder = (new OkHttpClient.Builder()).connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).addInterceptor(new ApiKeyInterceptor());
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.level(HttpLoggingInterceptor.Level.BODY);
        Object obj = builder.addInterceptor(interceptor).build();
        i.e.e.k_2 createObj = (i.e.e.k_2) $this$single.a(d.a0.c.z.a(i.e.e.k_2.class), null, null);
        obj = ApiClientFactory.createRetrofit(factory, createObj, (OkHttpClient) obj, false).b(ShareService.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(ShareService::class.java)");
        return (ShareService) obj;
    }
}
