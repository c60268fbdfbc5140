/*
 * An int cell shared by reference so it can be changed in place. Used as a flag, its two methods
 * lock on the instance, so among concurrent callers trySet returns true only once while value
 * stays set.
 */
package unnamed;

/** Mutable int cell (Kotlin Ref.IntRef). */
public final class IntValue {
    public int value;

    // As an atomic flag (CounterGuard's gate): 0 clear, 1 set.
    public final synchronized boolean isSet() {
        return value != 0;
    }

    // Sets the flag if it was clear; true only for the one call that set it.
    public final synchronized boolean trySet() {
        if (value != 0) {
            return false;
        }
        value = 1;
        return true;
    }
}
