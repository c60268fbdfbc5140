/*
 * Holds a split's duration in milliseconds in a final field set once by the constructor.
 */
package unnamed;

/**
 * One kilometre split: its moving-time duration and its kilometre number.
 */
public final class SplitRecord {
    public final long durationMs;

    public SplitRecord(long durationMs, int km) {
        this.durationMs = durationMs;
    }
}
