/*
 * Glide model loader for encrypted-file wrappers. handles accepts a wrapper only when both its
 * file name and its secure key are non-blank. buildLoadData pairs an object key on the wrapper
 * with a fetcher that decrypts the file. Width, height and options do not change the load.
 */
package app.glide.encryptedfile;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import org.belbezo.evc.android.glidemodules.EncryptedFileWrapper;

public final class EncryptedFileLoader implements ModelLoader {

    public final Context context;

    @Override
    public ModelLoader.LoadData buildLoadData(Object o, int width, int height, Options options) {
        EncryptedFileWrapper model = (EncryptedFileWrapper) o;
        Intrinsics.checkNotNullParameter(model, "model");

        Intrinsics.checkNotNullParameter(options, "options");

        // ObjectKey relies on the wrapper's equals and hashCode for Glide's cache key, so equal
        // wrappers share cached results.
        return new ModelLoader.LoadData<>(new com.bumptech.glide.signature.ObjectKey(model), new EncryptedFileFetcher(context, model));
    }


    @Override
    public boolean handles(Object o) {
        EncryptedFileWrapper model = (EncryptedFileWrapper) o;
        Intrinsics.checkNotNullParameter(model, "model");
        // Example: a wrapper with a name but a blank key is refused, so Glide does not use this
        // loader for it.
        return !kotlin.text.StringsKt.isBlank(model.getFileName()) && !kotlin.text.StringsKt.isBlank(model.getSecureKey());
    }

    public EncryptedFileLoader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
