package unnamed;

/** A camera controller step: work on CameraController's dispatcher, then the done signal d. */
public final class ControllerStep {
    public final CameraController a;
    public final UnitSignal d;

    public ControllerStep(CameraController a, UnitSignal d) {
        this.a = a;
        this.d = d;
    }
}
