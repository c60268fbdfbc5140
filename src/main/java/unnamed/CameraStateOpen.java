package unnamed;

/** CameraStateOpen: a is the open device. */
public final class CameraStateOpen extends CameraState {
    public final Object a;

    public CameraStateOpen(Object a) {
        this.a = a;
    }
}
