/*
 * Flow that wraps a SourceFlow owner. collect forwards to SourceFlow.collectFrom for the owner.
 * fuse passes this flow, with the requested context, capacity and overflow policy, to
 * FlowFusion.fuse.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class OwnerFlow implements StateSource, DataFlow, FusibleSource {
    public final SourceFlow owner;
    private final TaskHandle job;

    public OwnerFlow(SourceFlow source, TaskHandle job) {
        this.owner = source;
        this.job = job;
    }

    @Override
    public final Object collect(FlowCollector value, Continuation continuation) {
        return SourceFlow.collectFrom(this.owner, value, continuation);
    }

    @Override
    public final DataFlow fuse(kotlin.coroutines.CoroutineContext context, int capacity, OverflowPolicy overflow) {
        return FlowFusion.fuse(this, context, capacity, overflow);
    }
}
