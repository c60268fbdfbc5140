/*
 * Immutable holder of the flag bits a track must have to be selected.
 */
package unnamed;

/** Track selection parameters: the format support flags a track must have. */
public final class TrackParams {
    public final int requiredFlags;

    public TrackParams(int requiredFlags) {
        this.requiredFlags = requiredFlags;
    }
}
