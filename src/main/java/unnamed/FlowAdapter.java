package unnamed;

import kotlin.coroutines.Continuation;

// Passes each value on to the downstream collector.
public final class FlowAdapter implements FlowItem {
   public final FlowItem downstream;
   public final int kind;

   public FlowAdapter(FlowItem downstream, int kind) {
      this.downstream = downstream;
      this.kind = kind;
   }

   @Override
   public Object emit(Object value, Continuation continuation) {
      return this.downstream.emit(value, continuation);
   }
}
