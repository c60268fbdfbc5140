package unnamed;

/** CameraStateClosed: i is the reason it closed. */
public final class CameraStateClosed extends CameraState {
    public final Object i;

    public CameraStateClosed(Object i) {
        this.i = i;
    }
}
