package unnamed;

// A function over a captured value; kind 15 maps timestamps through a TrackTypeFilter.
public final class FunctionHolder {
    public FunctionHolder(int kind, Object target) {
    }
}
