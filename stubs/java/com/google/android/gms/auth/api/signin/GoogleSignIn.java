// Stand-in for Google Sign-In's GoogleSignIn entry point. There is no Google account service here:
// the device's account is a local one that tests and the app's start runner set with
// setLocalAccount; completing the sign-in intent signs it in, signOut/revokeAccess sign it out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static GoogleSignInAccount localAccount;
    private static boolean signedIn;

    private GoogleSignIn() {
    }

    /** Sets the account the sign-in offers; signedIn true starts with it already signed in. */
    public static synchronized void setLocalAccount(GoogleSignInAccount account, boolean signedIn) {
        localAccount = account;
        GoogleSignIn.signedIn = account != null && signedIn;
    }

    /** Removes the local account (no account on the device, nobody signed in). */
    public static synchronized void clearLocalAccount() {
        localAccount = null;
        signedIn = false;
    }

    static synchronized void endSignIn() {
        signedIn = false;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        if (options == null) {
            throw new NullPointerException("options");
        }
        return new GoogleSignInClient(context, options);
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn ? localAccount : null;
    }

    /** The result of the sign-in intent: the local account, or an ApiException when there is none. */
    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || localAccount == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED,
                    "No local account to sign in")));
        }
        signedIn = true;
        return Tasks.forResult(localAccount);
    }
}
