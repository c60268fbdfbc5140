package unnamed;

// Media3 MediaItem.
public final class MediaItem {
    public final String mediaId;
    public final ClippingProperties clippingProperties;
    public final LocalConfiguration localConfiguration;
    public final LiveConfiguration liveConfiguration;
    public final MediaMetadata mediaMetadata;
    public final RequestMetadata requestMetadata;

    public MediaItem(String mediaId, ClippingProperties clippingProperties, LocalConfiguration localConfiguration,
            LiveConfiguration liveConfiguration, MediaMetadata mediaMetadata, RequestMetadata requestMetadata) {
        this.mediaId = mediaId;
        this.clippingProperties = clippingProperties;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }
}
