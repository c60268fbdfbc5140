package unnamed;

/** CameraStateOpen: a is the open device. */
public final class nz extends hz {
    public final Object a;

    public nz(Object a) {
        this.a = a;
    }
}
