/*
 * Keeps none of its constructor arguments; subclasses define a priority and when two tracks are
 * equivalent.
 */
package unnamed;

/** A candidate track for one renderer (Media3 DefaultTrackSelector.TrackInfo). */
public abstract class BaseTrack {
    public BaseTrack(int rendererIndex, TrackGroup trackGroup, int trackIndex) {
    }

    public abstract int getPriority();

    public abstract boolean isEquivalentTo(BaseTrack other);
}
