/*
 * Immutable holder of the reply handle passed at construction, exposed as trackType.
 */
package unnamed;

// Media3 SpeedChangingAudioProcessor stand-in: changes audio speed per its speed provider.
public final class TrackTypeFilter {
    public final ReplyHandle trackType;

    public TrackTypeFilter(ReplyHandle trackType) {
        this.trackType = trackType;
    }
}
