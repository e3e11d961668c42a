package app.api.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base type of the results of a backend call: {@link Success} or {@link Failure}.
 */
public abstract class Result<T> {

    public Result() {}

    /**
     * The marker is ignored, so subclasses can pass null here.
     */
    public Result(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
