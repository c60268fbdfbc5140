package unnamed;

/**
 * UseCaseSurfaceManager: e guards it, i is the stop signal of a stop in progress, f the job that
 * opens surfaces, c the surfaces in use, h the active session. Stand-in without a camera: e()
 * releases the surfaces at once and fires the stop signal.
 */
public final class UseCaseSurfaceManager {
    public final Object e = new Object();
    public UnitSignal i;
    public Deferred f;
    public final Closer c;
    public Object h;

    public UseCaseSurfaceManager(Closer c) {
        this.c = c;
    }

    public final void e() {
        i.d();
    }
}
