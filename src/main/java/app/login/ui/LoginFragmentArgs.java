/*
 * Holds the login screen's userId navigation argument and rebuilds it from a Bundle. Equality and
 * hashing depend only on userId, so two instances with the same id, including two null ids, are
 * equal and hash the same.
 */
package app.login.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class LoginFragmentArgs implements NavArgs {

    public final String userId;

    public LoginFragmentArgs(String userId) {
        this.userId = userId;
    }

    public static final LoginFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read so the bundle can unmarshal its contents with
        // this app's classes.
        bundle.setClassLoader(LoginFragmentArgs.class.getClassLoader());
        // Only the key's presence is required, so a key stored with a null value passes and yields
        // a null userId.
        if (bundle.containsKey("userId")) {
            return new LoginFragmentArgs(bundle.getString("userId"));
        }
        throw new IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginFragmentArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, ((LoginFragmentArgs) obj).userId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String userId = this.userId;
        if (userId == null) {
            // A null userId hashes to 0, which stays consistent with equals treating two nulls as
            // equal.
            return 0;
        }
        return userId.hashCode();
    }

    @Override
    public String toString() {
        return "LoginFragmentArgs(userId=" + this.userId + ')';
    }
}
