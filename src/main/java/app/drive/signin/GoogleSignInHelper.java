/*
 * Keeps one lazily built sign-in client for the app and tears sign-in state down. getClient builds
 * the client once under double-checked locking on the volatile cachedClient, asking for email, id
 * and the Drive app-data and file scopes. signOut makes sure a client exists, then signs out and
 * revokes access. It then drops both this client and the cached Drive service, so the next caller
 * rebuilds both.
 */
package app.drive.signin;

import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import java.util.Arrays;

public final class GoogleSignInHelper {

    public static volatile GoogleSignInClient cachedClient;
    public static final GoogleSignInHelper INSTANCE = new GoogleSignInHelper();

    public final GoogleSignInClient getClient(Application application) {
        GoogleSignInClient client;
        Intrinsics.checkNotNullParameter(application, "application");
        client = cachedClient;
        if (client == null) {
            synchronized (this) {
                // Read again under the lock, because another thread may have built the client
                // while this one waited.
                client = cachedClient;
                if (client == null) {
                    // Default sign-in plus the Drive app-data and file scopes
                    GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
                    builder.requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"));
                    builder.requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"));
                    builder.requestEmail();
                    builder.requestId();
                    GoogleSignInOptions signInOptions = builder.build();
                    client = GoogleSignIn.getClient(application, signInOptions);
                    Intrinsics.checkNotNullExpressionValue(client, "getClient(context, signInOptions)");
                    cachedClient = client;
                }
            }
        }
        return client;
    }

    public final void signOut(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        if (cachedClient == null) {
            // Builds a client if none is cached, so sign-out and revoke still run when getClient
            // was never called in this process.
            this.getClient(application);
        }
        GoogleSignInClient client = cachedClient;
        if (client != null) {
            // The tasks from signOut and revokeAccess are not awaited; the caches below are
            // cleared at once.
            client.signOut();
            client.revokeAccess();
        }
        // Cleared so the next getClient builds a fresh client.
        cachedClient = null;
        // The Drive service is bound to the account signed out here: the next one builds its own.
        app.drive.GoogleDriveServiceProvider.cachedService = null;
    }
}
