/*
 * The future is created with the holder and, being final, is never replaced.
 */
package unnamed;

// Holds the future that a deferred computation completes.
public final class FutureHolder {
    public final CallbackFuture future = new CallbackFuture();
}
