package unnamed;

/** Holds h, the signal (UnitSignal) that its pending work is done. */
public final class SignalHolder {
    public final Object h;

    public SignalHolder(UnitSignal h) {
        this.h = h;
    }
}
