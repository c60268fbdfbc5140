/*
 * Pairs the call with a finished flag that starts false and holders set when done.
 */
package unnamed;

/** The request a RequestManager is waiting on, and its call. */
public final class PendingRequest {
    public final RequestCall call;
    public boolean finished;

    public PendingRequest(RequestCall call) {
        this.call = call;
    }
}
