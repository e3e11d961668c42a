package app.api.base;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result of a call that failed, carrying the thrown exception.
 */
public final class Failure extends Result {
    /**
     * Never reassigned after construction.
     */
    public final Throwable error;

    /**
     * What went wrong as the caller may show it: the server's "message", else the HTTP status text.
     */
    public final String message;

    public Failure(Throwable th, String str) {
        // super(null) picks the Result constructor that takes a marker, which only delegates to
        // the no-argument one.
        super(null);
        Intrinsics.checkNotNullParameter(th, "throwable");
        this.error = th;
        this.message = str;
    }
}
