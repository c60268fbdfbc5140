/*
 * Holds the player's applied playback state and derives the current window index from it.
 * updatePlaybackInfo swaps in the new state and records the reason, position and old window index
 * only when a position discontinuity is flagged. getCurrentWindowIndex falls back to the masking
 * index while the timeline is empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// ExoPlayer's player core reduced to what a playback update changes: the applied state, the
// masking position, and the last position discontinuity reported (reason, position, window).
public final class PlayerImpl {
    public final List sourceHolders = new ArrayList();
    public final PeriodInfo period = new PeriodInfo();
    public PlaybackState playbackState;
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int maskingWindowIndex = -1;
    public long maskingPositionMs;
    /**
     * -1 until the first flagged discontinuity is recorded.
     */
    public int discontinuityReason = -1;
    public long discontinuityPositionUs;
    public int discontinuityWindowIndex;

    public PlayerImpl(PlaybackState playbackState) {
        this.playbackState = playbackState;
    }

    // The masking index stands in while the timeline is empty; unset reads as window 0.
    public final int getCurrentWindowIndex() {
        if (playbackState.timeline.isEmpty()) {
            return maskingWindowIndex == -1 ? 0 : maskingWindowIndex;
        }
        // The shared period object is handed to the lookup, and its windowIndex is read back.
        return playbackState.timeline.getPeriodByUid(playbackState.periodId.periodUid, period).windowIndex;
    }

    public final void updatePlaybackInfo(PlaybackState state, int timelineChangeReason, boolean positionDiscontinuity,
            int reason, long positionUs, int oldWindowIndex, boolean repeatCurrentItem) {
        playbackState = state;
        // Without a discontinuity, the previous reason, position and window keep their values.
        if (positionDiscontinuity) {
            discontinuityReason = reason;
            discontinuityPositionUs = positionUs;
            discontinuityWindowIndex = oldWindowIndex;
        }
    }
}
