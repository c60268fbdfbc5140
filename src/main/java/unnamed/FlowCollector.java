/*
 * emit may return the coroutine suspension marker when the collector suspends.
 */
package unnamed;

import kotlin.coroutines.Continuation;

// A flow collector: receives each value a flow emits.
public interface FlowCollector {
   Object emit(Object value, Continuation continuation);
}
