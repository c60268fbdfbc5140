/*
 * An immutable pair of a time and an optional error. failure is only a named shortcut for the
 * constructor and does not check that error is non-null.
 */
package unnamed;

// The outcome of a load: a time value (Long.MIN_VALUE + 1 when unset) and the error, null on
// success.
public final class LoadResult {
    public final long timeMs;
    public final Throwable error;

    public LoadResult(long timeMs, Throwable error) {
        this.timeMs = timeMs;
        this.error = error;
    }

    public static LoadResult failure(long timeMs, Throwable error) {
        return new LoadResult(timeMs, error);
    }
}
