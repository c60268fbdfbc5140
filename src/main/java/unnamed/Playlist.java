/*
 * Builds a sequence from a holder, fixing its items, track types and audio and video flags at
 * construction.
 */
package unnamed;

// Media3 EditedMediaItemSequence: its items and track types; it has audio unless every item
// drops its audio, and video when it has items.
public final class Playlist {
    public final RegularImmutableList items;
    public final TrackTypeSet trackTypes;
    public final boolean hasAudio;
    public final boolean hasVideo;

    public Playlist(SequenceHolder holder) {
        items = ((ImmutableListBuilder) holder.itemsBuilder).build();
        trackTypes = (TrackTypeSet) holder.trackTypes;
        boolean audio = false;
        // Any item that keeps its audio sets hasAudio; an empty list leaves both flags false.
        for (Object item : items) audio |= !((EditedMediaItem) item).removeAudio;
        hasAudio = audio;
        hasVideo = !items.isEmpty();
    }
}
