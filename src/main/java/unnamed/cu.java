package unnamed;

/** Watches the flow r0 and keeps its latest value. */
public final class cu {
    public final DataFlow r0;
    public Object last;

    public cu(DataFlow r0) {
        this.r0 = r0;
    }
}
