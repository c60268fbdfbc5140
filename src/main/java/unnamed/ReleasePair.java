package unnamed;

/** Two optional handles released in order, a then b. */
public final class ReleasePair {
    public final ReleaseHandle a;
    public final ReleaseHandle b;

    public ReleasePair(ReleaseHandle a, ReleaseHandle b) {
        this.a = a;
        this.b = b;
    }
}
