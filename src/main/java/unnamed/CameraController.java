package unnamed;

/** A camera controller: u is its camera dispatcher; a() stops its current use. */
public final class CameraController {
    public final TaskDispatcher u;
    public boolean stopped;

    public CameraController(TaskDispatcher u) {
        this.u = u;
    }

    public final void a() {
        stopped = true;
    }
}
