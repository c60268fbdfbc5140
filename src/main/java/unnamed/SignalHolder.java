/*
 * Stores the UnitSignal given at construction in a final, Object-typed field.
 */
package unnamed;

/** Holds the signal (UnitSignal) that its pending work is done. */
public final class SignalHolder {
    public final Object signal;

    public SignalHolder(UnitSignal signal) {
        this.signal = signal;
    }
}
