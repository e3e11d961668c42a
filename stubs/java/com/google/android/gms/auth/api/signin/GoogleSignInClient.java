// Stand-in for Google Sign-In's GoogleSignInClient: the sign-in intent is a plain one that no
// activity answers (tests deliver its result); signing out ends the local sign-in of GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    /** Action of the sign-in intent; a test answers it with RESULT_OK to sign the local account in. */
    public static final String ACTION_SIGN_IN = "stubs.signin.SIGN_IN";

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        GoogleSignIn.endSignIn();
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        GoogleSignIn.endSignIn();
        return Tasks.forResult(null);
    }
}
