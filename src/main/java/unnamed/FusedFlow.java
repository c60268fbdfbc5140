/*
 * collect hands the same collector and continuation to the upstream flow and returns its result,
 * including a suspension marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A flow with a buffer request fused in. This runtime has no producer coroutine: values reach the
 * collector straight from the upstream flow, in the collector's coroutine.
 */
public final class FusedFlow implements DataFlow {
    public final DataFlow upstream;

    public FusedFlow(DataFlow upstream, CoroutineContext context, int capacity, OverflowPolicy overflow) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation<?> continuation) {
        return upstream.collect(collector, continuation);
    }
}
