/*
 * Serves two uses through two constructors. The four-argument one fills timeline, period and
 * positions, and the (kind, progress) one fills only progress, leaving the rest null or 0. All
 * fields are mutable, so holders update them in place.
 */
package unnamed;

// A player's playback state as an internal update carries it: the timeline, the playing period
// and the position in it.
public final class PlaybackState {
    public MediaTimeline timeline;
    public PeriodId periodId;
    public long positionUs;
    public long startPositionUs;

    public PlaybackState(MediaTimeline timeline, PeriodId periodId, long positionUs, long startPositionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.positionUs = positionUs;
        this.startPositionUs = startPositionUs;
    }

    // As an export's progress holder (Media3 ProgressHolder, built as kind 0): getProgress writes
    // the percent here.
    public int progress;

    /**
     * kind is not stored, so every instance built this way acts only as a progress holder.
     */
    public PlaybackState(int kind, int progress) {
        this.progress = progress;
    }
}
