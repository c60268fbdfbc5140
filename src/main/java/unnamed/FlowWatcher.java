package unnamed;

/** Watches the flow r0 and keeps its latest value. */
public final class FlowWatcher {
    public final DataFlow r0;
    public Object last;

    public FlowWatcher(DataFlow r0) {
        this.r0 = r0;
    }
}
