package app.api.base;

/**
 * Result of a call that succeeded, carrying the returned value.
 */
public final class Success<T> extends Result<T> {
    public final T value;

    /**
     * There is no null check, so a null value is stored as the result.
     */
    public Success(T value) {
        super(null);
        this.value = value;
    }
}
