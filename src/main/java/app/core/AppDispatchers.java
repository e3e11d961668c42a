/*
 * Holds the three coroutine dispatchers (IO, default, main) as a value type whose equality, hash
 * and text cover all three. The four-argument constructor takes a bitmask that picks which
 * arguments fall back to kotlinx Dispatchers, and the no-argument constructor uses it to take all
 * three defaults.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class AppDispatchers {
    public final CoroutineDispatcher defaultDispatcher;
    public final CoroutineDispatcher ioDispatcher;
    public final CoroutineDispatcher mainDispatcher;

    /**
     * Example: p = 2 with custom io and main dispatchers keeps those two and takes
     * Dispatchers.getDefault() for default.
     */
    public AppDispatchers(CoroutineDispatcher ioDispatcher, CoroutineDispatcher defaultDispatcher, CoroutineDispatcher mainDispatcher, int p) {
        // a set bit in p replaces the matching argument with its default dispatcher
        ioDispatcher = (p & 1) != 0 ? Dispatchers.getIO() : ioDispatcher;
        defaultDispatcher = (p & 2) != 0 ? Dispatchers.getDefault() : defaultDispatcher;
        mainDispatcher = (p & 4) != 0 ? Dispatchers.getMain() : mainDispatcher;

        // These checks run after the bitmask substitution, so a null argument is rejected only
        // when its bit is clear.
        Intrinsics.checkNotNullParameter(ioDispatcher, "io");
        Intrinsics.checkNotNullParameter(defaultDispatcher, "default");
        Intrinsics.checkNotNullParameter(mainDispatcher, "main");
        this.ioDispatcher = ioDispatcher;
        this.defaultDispatcher = defaultDispatcher;
        this.mainDispatcher = mainDispatcher;
    }

    public AppDispatchers() {
        // 7 is 1 | 2 | 4, so every null argument is replaced before the checks.
        this(null, null, null, 7);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppDispatchers)) {
            return false;
        }
        AppDispatchers appDispatchers = (AppDispatchers) obj;
        return Intrinsics.areEqual(this.ioDispatcher, appDispatchers.ioDispatcher) && Intrinsics.areEqual(this.defaultDispatcher, appDispatchers.defaultDispatcher) && Intrinsics.areEqual(this.mainDispatcher, appDispatchers.mainDispatcher);
    }

    public int hashCode() {
        // Combines the three hashes with the usual multiplier of 31; all three fields are non-null
        // after construction, so no null guard is needed.
        return (((this.ioDispatcher.hashCode() * 31) + this.defaultDispatcher.hashCode()) * 31) + this.mainDispatcher.hashCode();
    }

    public String toString() {
        StringBuilder sb = app.util.Outline.newBuilder("AppDispatchers(io=");
        sb.append(this.ioDispatcher);
        sb.append(", default=");
        sb.append(this.defaultDispatcher);
        sb.append(", main=");
        sb.append(this.mainDispatcher);
        sb.append(')');
        return sb.toString();
    }
}
