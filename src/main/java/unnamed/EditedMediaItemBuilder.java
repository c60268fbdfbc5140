/*
 * Seven public mutable fields, all starting as zero, false or null, read by EditedMediaItem's
 * constructor.
 */
package unnamed;

// Media3 EditedMediaItem.Builder.
public final class EditedMediaItemBuilder {
    public MediaItem mediaItem;
    public long durationUs;
    public int frameRate;
    public Effects effects;
    public ReplyHandle trackType;
    public boolean removeAudio;
    public boolean flattened;
}
