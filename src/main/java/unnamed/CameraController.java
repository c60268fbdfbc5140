/*
 * stop only sets the stopped flag; nothing in this class reads it or uses the dispatcher.
 */
package unnamed;

/** A camera controller: dispatcher is its camera dispatcher; stop() its current use. */
public final class CameraController {
    public final TaskDispatcher dispatcher;
    public boolean stopped;

    public CameraController(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final void stop() {
        stopped = true;
    }
}
