/*
 * Keeps one process-wide Drive service and builds it the first time it is asked for. getService
 * uses double-checked locking on the volatile cachedService, so concurrent callers share a single
 * createService run. createService joins the scopes into an oauth2: scope string, wraps that in an
 * account credential and binds it to the last signed-in account. With no signed-in account it
 * throws IOException, so nothing is cached and the next call tries again. The sign-in helper
 * clears cachedService on sign-out.
 */
package app.drive;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.api.client.util.Preconditions;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class GoogleDriveServiceProvider {

    /**
     * Volatile so that a thread seeing it non-null without taking the lock also sees the fully
     * built service.
     */
    public static volatile GoogleDriveService cachedService;
    public static final GoogleDriveServiceProvider INSTANCE = new GoogleDriveServiceProvider();

    public final GoogleDriveService getService(Application context) {
        Intrinsics.checkNotNullParameter(context, "context");
        GoogleDriveService service = cachedService;
        if (service == null) {
            synchronized (this) {
                // Read again under the lock, because another thread may have built the service
                // while this one waited.
                service = cachedService;
                if (service == null) {
                    service = INSTANCE.createService(context);
                    cachedService = service;
                }
            }
        }
        return service;
    }

    public final GoogleDriveService createService(Context context) {
        try {
            // There is only one scope, so the joined text is that scope alone, with no separator.
            Set SCOPES = Collections.singleton("https://www.googleapis.com/auth/drive.file");
            Set SCOPE_SET = SCOPES;
            // Rejects a null or empty scope set with IllegalArgumentException before joining.
            Preconditions.checkArgument(SCOPE_SET != null && SCOPE_SET.iterator().hasNext());
            String joiner = String.valueOf(' ');
            Iterator iterator = SCOPE_SET.iterator();

            // Scopes joined by the separator, written through Appendable
            Appendable text = new StringBuilder();
            // Appendable.append declares IOException, but StringBuilder never throws it, so the
            // AssertionError marks a path that cannot run.
            try {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    text.append(next.toString());

                    while (iterator.hasNext()) {
                        text.append(joiner);
                        next = iterator.next();
                        text.append(next.toString());
                    }
                }
            } catch (IOException exception) {
                throw new AssertionError(exception);
            }

            // Example: the single scope gives oauth2: followed by a space and the drive.file scope
            // URL.
            String scope = "oauth2: " + text.toString();

            GoogleAccountCredential googleCredential = new GoogleAccountCredential(context, scope);
            // Null when nobody has signed in; that case ends in the IOException below.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            if (account != null) {
                Intrinsics.checkNotNullExpressionValue(googleCredential, "googleCredential");
                // Passes this provider as receiver of the function that builds a Drive client from
                // a credential.
                return new GoogleDriveService(googleCredential, account, new DriveBuilderFunction(this));
            }
            throw new IOException();
        } catch (Throwable thrown) {
            // Checked exceptions such as the IOException pass through unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Lets a checked exception pass without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
