package unnamed;

import kotlin.coroutines.Continuation;

public interface FlowSource {
   Object collect(FlowItem collector, Continuation continuation);
}
