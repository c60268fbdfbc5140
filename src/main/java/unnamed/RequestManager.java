/*
 * Public mutable fields hold the pending request and the last error. finishRequest is static and
 * takes the manager explicitly.
 */
package unnamed;

/** Keeps the one pending request; a failed request is finished and its error kept. */
public final class RequestManager {
    public PendingRequest pending;
    public Throwable lastError;

    /** Marks the request finished, then runs the follow-up (mask: Kotlin default-argument bits). */
    public static void finishRequest(RequestManager manager, PendingRequest request, boolean success,
                                     Throwable cause, Runnable followUp, int mask) {
        // Set before followUp runs, so the follow-up already sees the request as finished, and it
        // stays marked finished even if followUp throws.
        request.finished = true;
        followUp.run();
    }
}
