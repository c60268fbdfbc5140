package unnamed;

/** CameraStateClosed: i is the reason it closed. */
public final class mz extends hz {
    public final Object i;

    public mz(Object i) {
        this.i = i;
    }
}
