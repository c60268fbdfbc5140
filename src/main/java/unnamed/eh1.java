package unnamed;

/** Two optional handles released in order, a then b. */
public final class eh1 {
    public final ReleaseHandle a;
    public final ReleaseHandle b;

    public eh1(ReleaseHandle a, ReleaseHandle b) {
        this.a = a;
        this.b = b;
    }
}
