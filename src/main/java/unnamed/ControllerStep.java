/*
 * Pairs a CameraController with a UnitSignal; both are final and set only by the constructor.
 */
package unnamed;

/** A camera controller step: work on CameraController's dispatcher, then the done signal. */
public final class ControllerStep {
    public final CameraController controller;
    public final UnitSignal done;

    public ControllerStep(CameraController controller, UnitSignal done) {
        this.controller = controller;
        this.done = done;
    }
}
