package unnamed;

/**
 * UseCaseSurfaceManager: lock guards it, stopSignal is the signal of a stop in progress, openJob
 * the job that opens surfaces, surfaces the surfaces in use, session the active session. Stand-in
 * without a camera: finishStop() releases the surfaces at once and fires the stop signal.
 */
public final class UseCaseSurfaceManager {
    public final Object lock = new Object();
    public UnitSignal stopSignal;
    public Deferred openJob;
    public final Closer surfaces;
    public Object session;

    public UseCaseSurfaceManager(Closer surfaces) {
        this.surfaces = surfaces;
    }

    public final void finishStop() {
        stopSignal.fire();
    }
}
