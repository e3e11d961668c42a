package app.glide.encryptedfile;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import i.c.a.n.h_2;
import i.c.a.n.o.n_2;

import org.belbezo.evc.android.glidemodules.EncryptedFileWrapper;

/**
 * Builds a fetcher for each wrapped file. Width, height and options do not change the result.
 */
public final class EncryptedFileLoader implements n_2 {

    public final Context context;

    @Override
    public n_2.a a(Object o, int width, int height, h_2 options) {
        EncryptedFileWrapper model = (EncryptedFileWrapper) o;
        Intrinsics.checkNotNullParameter(model, "model");

        Intrinsics.checkNotNullParameter(options, "options");

        return new n_2.a<>(new i.c.a.s.b(model), new EncryptedFileFetcher(context, model));
    }


    @Override
    public boolean b(Object o) {
        EncryptedFileWrapper model = (EncryptedFileWrapper) o;
        Intrinsics.checkNotNullParameter(model, "model");
        // Acceptance depends on checks of both the file name and the secure key.
        return !d.f0.h_2.p(model.getFileName()) && !d.f0.h_2.p(model.getSecureKey());
    }

    public EncryptedFileLoader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
