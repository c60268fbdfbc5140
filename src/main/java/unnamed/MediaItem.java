/*
 * Keeps only the local configuration of a media item; the id, clipping, live, metadata and request
 * settings given to the constructor are not stored.
 */
package unnamed;

// Media3 MediaItem.
public final class MediaItem {
    public final LocalConfiguration localConfiguration;

    public MediaItem(String mediaId, ClippingProperties clippingProperties, LocalConfiguration localConfiguration,
            LiveConfiguration liveConfiguration, MediaMetadata mediaMetadata, RequestMetadata requestMetadata) {
        this.localConfiguration = localConfiguration;
    }
}
