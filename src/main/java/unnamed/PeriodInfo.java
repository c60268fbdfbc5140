/*
 * Mutable holder that can be reused; each getPeriodByUid call overwrites both fields.
 */
package unnamed;

// Filled in by MediaTimeline.getPeriodByUid: the period's window and its offset in that window.
public final class PeriodInfo {
    public int windowIndex;
    public long positionInWindowUs;
}
