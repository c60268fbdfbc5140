/*
 * Decides whether a buffer request changes anything for a state flow. If it changes nothing, the
 * flow comes back as is; otherwise it is wrapped in a FusedFlow.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Fusing a state flow with a buffer request (kotlinx fuseStateFlow). */
public final class FlowFusion {
    /**
     * A state flow already conflates (a buffer of 0 or 1 or the default, dropping the oldest) and
     * already suspends nobody (rendezvous or no channel, SUSPEND): both give the flow itself.
     */
    public static DataFlow fuse(StateSource flow, CoroutineContext context, int capacity, OverflowPolicy overflow) {
        // For example, capacity 1 with DROP_OLDEST returns flow, while capacity 64 with SUSPEND
        // matches neither clause and is wrapped.
        if ((capacity == 0 || capacity == 1 || capacity == -2) && overflow == OverflowPolicy.DROP_OLDEST
                || (capacity == 0 || capacity == -3) && overflow == OverflowPolicy.SUSPEND) {
            return flow;
        }
        return new FusedFlow(flow, context, capacity, overflow);
    }
}
