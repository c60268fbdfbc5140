package unnamed;

// A function over a captured value; kind 15 maps timestamps through a TrackTypeFilter.
public final class FunctionHolder {
    public final int kind;
    public final Object target;

    public FunctionHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
