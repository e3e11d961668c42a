package app.secure;

import android.content.Context;

import i.e.a.b.s0.j_2;

/**
 * EncryptedDataSourceFactory
 * Factory class to create instance of EncryptedDataSource.
 */
public final class EncryptedDataSourceFactory implements j_2.a {
    public final Context context;
    public final String secretKey;

    public EncryptedDataSourceFactory(Context context, String secureKey) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secureKey, "secureKey");

        this.context = context;
        this.secretKey = secureKey;
    }

    @Override
    public j_2 a() {
        return new EncryptedDataSource(this.context, this.secretKey);
    }
}
