package unnamed;

/** A candidate track for one renderer (Media3 DefaultTrackSelector.TrackInfo). */
public abstract class BaseTrack {
    public final int rendererIndex;
    public final TrackGroup trackGroup;
    public final int trackIndex;

    public BaseTrack(int rendererIndex, TrackGroup trackGroup, int trackIndex) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
    }

    public abstract int getPriority();

    public abstract boolean isEquivalentTo(BaseTrack other);
}
