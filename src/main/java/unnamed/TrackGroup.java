package unnamed;

/** A group of tracks of the same content (Media3 TrackGroup). */
public final class TrackGroup {
    public final String id;
    public final Format[] formats;

    public TrackGroup(String id, Format... formats) {
        this.id = id;
        this.formats = formats;
    }
}
