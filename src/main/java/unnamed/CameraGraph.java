/*
 * Holds its executor holder and a LazyValue for the surface manager, both set once at
 * construction.
 */
package unnamed;

/** A camera graph's resources: its executor and (lazily) its use-case surface manager (UseCaseSurfaceManager). */
public final class CameraGraph {
    public final ExecutorHolder executorHolder;
    public final LazyValue surfaceManager;

    public CameraGraph(ExecutorHolder executorHolder, LazyValue surfaceManager) {
        this.executorHolder = executorHolder;
        this.surfaceManager = surfaceManager;
    }
}
