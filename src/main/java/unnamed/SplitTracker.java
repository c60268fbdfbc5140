/*
 * Mutable checkpoint state, with distances in metres as doubles and times in milliseconds; the
 * first split target starts at 1000 m, everything else at 0.
 */
package unnamed;

/**
 * Split progress: the last checkpoint (distance, moving time), the next split distance and the
 * moving time at which the current split began.
 */
public final class SplitTracker {
    public double lastDistanceM;
    public long lastMovingMs;
    public double nextSplitM = 1000.0;
    public long splitStartMs;
}
