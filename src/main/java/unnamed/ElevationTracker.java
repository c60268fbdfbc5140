/*
 * Accumulates gain from a stream of altitudes through add, keeping the reference between calls.
 */
package unnamed;

/**
 * Elevation gain with a dead band: a climb counts only once it exceeds threshold metres above the
 * reference altitude, and the reference follows descents of more than threshold, so noise smaller
 * than the threshold adds nothing.
 */
public final class ElevationTracker {
    public final double threshold;
    public double gainM;
    public Double reference;

    public ElevationTracker(double threshold) {
        this.threshold = threshold;
    }

    public final void add(double altitude) {
        Double ref = reference;
        // With threshold 3 and reference 100: 102 changes nothing, 104 adds 4 and moves the
        // reference to 104, and a later 100 resets the reference to 100 without subtracting.
        if (ref == null || ref - altitude > threshold) {
            reference = altitude;
        } else if (altitude - ref > threshold) {
            gainM += altitude - ref;
            reference = altitude;
        }
    }
}
