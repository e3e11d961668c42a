// Stand-in for play-services-auth-base's GoogleAuthException, which the real
// GoogleAccountCredential (google-api-client-android) catches and wraps.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
