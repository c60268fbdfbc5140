/*
 * await forwards to job.await with the same continuation and returns whatever that returns,
 * including a suspension marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** Pending work (job); await waits until it is done. */
public final class PendingStep {
    public final Deferred job;

    public PendingStep(Deferred job) {
        this.job = job;
    }

    public static Object await(PendingStep target, Continuation<?> continuation) {
        return target.job.await(continuation);
    }
}
