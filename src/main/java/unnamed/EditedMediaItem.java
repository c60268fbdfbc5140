/*
 * An immutable value built from an EditedMediaItemBuilder: the constructor copies all seven
 * fields, and buildUpon copies them back into a fresh builder so a caller can change some and
 * build again. Both copies are shallow, so the mediaItem, effects and trackType objects are shared
 * between the item and any builder made from it.
 */
package unnamed;

// Media3 EditedMediaItem: a media item with its effects; trackType is its speed provider.
public final class EditedMediaItem {
    public final MediaItem mediaItem;
    public final long durationUs;
    public final int frameRate;
    public final Effects effects;
    public final ReplyHandle trackType;
    public final boolean removeAudio;
    public final boolean flattened;

    public EditedMediaItem(EditedMediaItemBuilder builder) {
        mediaItem = builder.mediaItem;
        durationUs = builder.durationUs;
        frameRate = builder.frameRate;
        effects = builder.effects;
        trackType = builder.trackType;
        removeAudio = builder.removeAudio;
        flattened = builder.flattened;
    }

    public EditedMediaItemBuilder buildUpon() {
        EditedMediaItemBuilder builder = new EditedMediaItemBuilder();
        builder.mediaItem = mediaItem;
        builder.durationUs = durationUs;
        builder.frameRate = frameRate;
        builder.effects = effects;
        builder.trackType = trackType;
        builder.removeAudio = removeAudio;
        builder.flattened = flattened;
        return builder;
    }
}
