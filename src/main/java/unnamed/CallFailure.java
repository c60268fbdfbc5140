/*
 * Wraps the Throwable a failed call ended with, in a final field.
 */
package unnamed;

/** A RequestCall that failed with error. */
public final class CallFailure extends CallResult {
    public final Throwable error;

    public CallFailure(Throwable error) {
        this.error = error;
    }
}
