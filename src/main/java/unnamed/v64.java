package unnamed;

/**
 * UseCaseSurfaceManager: e guards it, i is the stop signal of a stop in progress, f the job that
 * opens surfaces, c the surfaces in use, h the active session. Stand-in without a camera: e()
 * releases the surfaces at once and fires the stop signal.
 */
public final class v64 {
    public final Object e = new Object();
    public w70 i;
    public on0 f;
    public final g4 c;
    public Object h;

    public v64(g4 c) {
        this.c = c;
    }

    public final void e() {
        i.d();
    }
}
