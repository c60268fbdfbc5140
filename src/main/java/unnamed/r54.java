package unnamed;

/** A camera graph's resources: a its executor, i (lazily) its use-case surface manager (v64). */
public final class r54 {
    public final ExecutorHolder a;
    public final LazyValue i;

    public r54(ExecutorHolder a, LazyValue i) {
        this.a = a;
        this.i = i;
    }
}
