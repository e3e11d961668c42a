package app.glide.encryptedfile;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import i.c.a.n.o.n_2;
import i.c.a.n.o.o_2;
import i.c.a.n.o.r;

import java.io.InputStream;

import org.belbezo.evc.android.glidemodules.EncryptedFileWrapper;

/**
 * Every call to b returns a new loader bound to the same context. The multi-factory is only passed
 * to a check.
 */
public final class EncryptedFileLoaderFactory implements o_2<EncryptedFileWrapper, InputStream> {

    public final Context context;

    @Override
    public n_2<EncryptedFileWrapper, InputStream> b(r multiFactory) {
        Intrinsics.checkNotNullParameter(multiFactory, "multiFactory");
        return new EncryptedFileLoader(context);
    }

    public EncryptedFileLoaderFactory(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
