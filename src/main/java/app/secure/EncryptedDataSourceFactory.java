/*
 * Hands ExoPlayer a new EncryptedDataSource for each request, each one built from the context and
 * key string given to the constructor.
 */
package app.secure;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * EncryptedDataSourceFactory
 * Factory class to create instance of EncryptedDataSource.
 */
public final class EncryptedDataSourceFactory implements DataSource.Factory {
    public final Context context;
    public final String secretKey;

    public EncryptedDataSourceFactory(Context context, String secureKey) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secureKey, "secureKey");

        this.context = context;
        this.secretKey = secureKey;
    }

    @Override
    public DataSource createDataSource() {
        return new EncryptedDataSource(this.context, this.secretKey);
    }
}
