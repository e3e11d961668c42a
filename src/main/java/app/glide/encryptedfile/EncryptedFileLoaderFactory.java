/*
 * Factory that Glide calls to get the loader turning encrypted-file wrappers into input streams.
 * It holds the context given at registration and hands it to each loader it builds. The
 * multi-model factory is checked for null but not otherwise used.
 */
package app.glide.encryptedfile;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import org.belbezo.evc.android.glidemodules.EncryptedFileWrapper;

public final class EncryptedFileLoaderFactory implements ModelLoaderFactory<EncryptedFileWrapper, InputStream> {

    public final Context context;

    @Override
    public ModelLoader<EncryptedFileWrapper, InputStream> build(MultiModelLoaderFactory multiFactory) {
        Intrinsics.checkNotNullParameter(multiFactory, "multiFactory");
        // Each call makes a new loader, and every loader shares the same context.
        return new EncryptedFileLoader(context);
    }

    // Nothing to release: each loader holds only the context.
    @Override
    public void teardown() {
    }

    public EncryptedFileLoaderFactory(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
