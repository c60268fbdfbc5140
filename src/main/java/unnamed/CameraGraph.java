package unnamed;

/** A camera graph's resources: a its executor, i (lazily) its use-case surface manager (UseCaseSurfaceManager). */
public final class CameraGraph {
    public final ExecutorHolder a;
    public final LazyValue i;

    public CameraGraph(ExecutorHolder a, LazyValue i) {
        this.a = a;
        this.i = i;
    }
}
