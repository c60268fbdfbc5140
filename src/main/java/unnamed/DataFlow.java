/*
 * A single-method suspending interface; collect takes the collector and a continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A flow: collect sends its values to the collector and returns when the flow ends. */
public interface DataFlow {
    Object collect(FlowCollector collector, Continuation<?> continuation);
}
