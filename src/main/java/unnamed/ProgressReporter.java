/*
 * Declares one callback taking an int progress value.
 */
package unnamed;

// Told the last known progress (percent, or -1) when an export is cancelled.
public interface ProgressReporter {
    void report(int progress);
}
