/*
 * Constructor takes an id and formats but stores neither.
 */
package unnamed;

/** A group of tracks of the same content (Media3 TrackGroup). */
public final class TrackGroup {
    public TrackGroup(String id, Format... formats) {
    }
}
