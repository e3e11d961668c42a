// Stand-in for play-services-auth-base's GoogleAuthUtil: the two calls the real
// GoogleAccountCredential (google-api-client-android 1.32.1) makes for its bearer token. Tokens are
// issued locally, only for the account signed in through the GoogleSignIn stand-in.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class GoogleAuthUtil {
    private static final Map<String, String> tokens = new HashMap<>();

    private GoogleAuthUtil() {
    }

    public static synchronized String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (accountName == null || account == null || !accountName.equals(account.getEmail())) {
            throw new GoogleAuthException("Account not signed in: " + accountName);
        }
        String key = accountName + " " + scope;
        String token = tokens.get(key);
        if (token == null) {
            token = "local-" + UUID.randomUUID();
            tokens.put(key, token);
        }
        return token;
    }

    public static synchronized void clearToken(Context context, String token)
            throws GooglePlayServicesAvailabilityException, GoogleAuthException, IOException {
        tokens.values().remove(token);
    }
}
