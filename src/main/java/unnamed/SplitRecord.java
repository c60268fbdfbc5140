package unnamed;

/**
 * One kilometre split: its moving-time duration and its kilometre number.
 */
public final class SplitRecord {
    public final long durationMs;
    public final int km;

    public SplitRecord(long durationMs, int km) {
        this.durationMs = durationMs;
        this.km = km;
    }
}
