/*
 * Holds a key that was seen twice together with its two values, and turns them into an
 * IllegalArgumentException that is returned, not thrown.
 */
package unnamed;

public final class DuplicateKeyEntries {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyEntries(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException toException() {
        // Example: key a with values 1 and 2 gives "Multiple entries with same key: a=1 and a=2".
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + firstValue + " and " + key + "=" + secondValue);
    }
}
