/*
 * All fields are final and set once. The PlaybackState it references has mutable fields, so the
 * update stays fixed only while that object is left unchanged.
 */
package unnamed;

// A playback state the playback thread hands to the player, with the operations it acknowledges
// and any position discontinuity it carries.
public final class PlaybackUpdate {
    public final PlaybackState playbackState;
    public final int operationAcks;
    public final boolean hasDiscontinuity;
    public final int discontinuityReason;

    public PlaybackUpdate(PlaybackState playbackState, int operationAcks, boolean hasDiscontinuity, int discontinuityReason) {
        this.playbackState = playbackState;
        this.operationAcks = operationAcks;
        this.hasDiscontinuity = hasDiscontinuity;
        this.discontinuityReason = discontinuityReason;
    }
}
