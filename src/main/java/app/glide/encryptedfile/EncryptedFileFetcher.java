/*
 * Supplies Glide with a stream over a file stored encrypted in the app's private files directory.
 * loadData finds the file by the wrapper's file name and decrypts all of it into memory with the
 * wrapper's key. It then hands the callback a stream over the plain bytes. The work runs
 * synchronously on the calling thread. cleanup and cancel do nothing, since no stream stays open
 * after loadData returns.
 */
package app.glide.encryptedfile;

import android.app.Application;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.belbezo.evc.android.glidemodules.EncryptedFileWrapper;

public final class EncryptedFileFetcher implements DataFetcher<InputStream> {

    public final EncryptedFileWrapper fileWrapper;
    public final Context context;

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        // LOCAL tells Glide the data comes from the device rather than the network.
        return com.bumptech.glide.load.DataSource.LOCAL;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        try {
            Intrinsics.checkNotNullParameter(priority, "priority");
            Intrinsics.checkNotNullParameter(callback, "callback");
            Application application;
            // Only an Application context works here. Any other context, such as an Activity,
            // fails the load through onLoadFailed with a Wrong context error instead of throwing.
            if (this.context instanceof Application) {
                application = (Application) this.context;
            } else {
                application = null;
            }

            if (application == null) {
                callback.onLoadFailed(new Exception("Wrong context"));
            } else {
                // The name is resolved against the files directory, so a plain name lands directly
                // under it.
                File file = new File(application.getFilesDir(), this.fileWrapper.getFileName());
                // The whole decrypted file is held in memory, so the file's size bounds the memory
                // used.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Decrypts the stored file into memory with the wrapper's key
                try (FileInputStream input = new FileInputStream(file)) {
                    app.common.CryptoUtilsKt.decryptFile(input, this.fileWrapper.getSecureKey(), stream, false);
                }
                // Reached only after decryption finished. A read or decrypt failure skips this and
                // is rethrown, not reported through onLoadFailed.
                callback.onDataReady(new ByteArrayInputStream(stream.toByteArray()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public EncryptedFileFetcher(Context context, EncryptedFileWrapper fileWrapper) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileWrapper, "model");
        this.context = context;
        this.fileWrapper = fileWrapper;
    }

    // Lets a checked exception pass without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
