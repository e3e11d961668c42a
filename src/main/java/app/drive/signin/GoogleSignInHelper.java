package app.drive.signin;

import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import kotlin.jvm.internal.Intrinsics;

import i.e.a.b.t0.e;

import java.util.Arrays;

/**
 * Keeps one sign-in client for the whole process, created lazily under a lock.
 */
public final class GoogleSignInHelper {

    public static i.e.a.c.b.e.d.a cachedClient;
    public static final GoogleSignInHelper INSTANCE = new GoogleSignInHelper();

    public final i.e.a.c.b.e.d.a getClient(Application application) {
        i.e.a.c.b.e.d.a client;
        Intrinsics.checkNotNullParameter(application, "application");
        client = cachedClient;
        if (client == null) {
            synchronized (this) {
                // The second read inside the lock stops two threads from both building a client.
                client = cachedClient;
                if (client == null) {
                    // Default sign-in plus the Drive app-data and file scopes
                    GoogleSignInOptions.a builder = new GoogleSignInOptions.a(GoogleSignInOptions.v);
                    builder.a.add(new Scope("https://www.googleapis.com/auth/drive.appdata"));
                    builder.a.addAll(Arrays.asList(new Scope[0]));
                    builder.a.add(new Scope("https://www.googleapis.com/auth/drive.file"));
                    builder.a.addAll(Arrays.asList(new Scope[0]));
                    builder.a.add(GoogleSignInOptions.r);
                    builder.b();
                    GoogleSignInOptions signInOptions = builder.a();
                    e.z(signInOptions);
                    client = new i.e.a.c.b.e.d.a(application, signInOptions);
                    Intrinsics.checkNotNullExpressionValue(client, "getClient(context, signInOptions)");
                    cachedClient = client;
                }
            }
        }
        return client;
    }

    public final void signOut(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // If no client exists, one is built first so the calls below have a client to act on.
        if (cachedClient == null) {
            this.getClient(application);
        }
        i.e.a.c.b.e.d.a client = cachedClient;
        if (client != null) {
            client.c();
            client.b();
        }
        // Cleared afterwards so the next getClient call builds a fresh client.
        cachedClient = null;
    }
}
