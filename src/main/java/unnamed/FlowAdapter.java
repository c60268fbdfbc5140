/*
 * Forwards every value unchanged to one downstream collector and returns its result, so a
 * suspension marker propagates upward.
 */
package unnamed;

import kotlin.coroutines.Continuation;

// Passes each value on to the downstream collector.
public final class FlowAdapter implements FlowCollector {
   public final FlowCollector downstream;

   public FlowAdapter(FlowCollector downstream, int kind) {
      this.downstream = downstream;
   }

   @Override
   public Object emit(Object value, Continuation continuation) {
      return this.downstream.emit(value, continuation);
   }
}
