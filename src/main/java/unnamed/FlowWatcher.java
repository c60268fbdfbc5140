/*
 * last is mutable and starts as null, while the flow is fixed at construction.
 */
package unnamed;

/** Watches the flow and keeps its latest value. */
public final class FlowWatcher {
    public final DataFlow flow;
    public Object last;

    public FlowWatcher(DataFlow flow) {
        this.flow = flow;
    }
}
