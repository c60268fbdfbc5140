package unnamed;

// Media3 MediaItem.ClippingConfiguration.Builder: the kept span in microseconds.
public final class ClippingConfigurationBuilder {
    public long startPositionUs;
    /**
     * Until set, startPositionUs is 0 and endPositionUs is Long.MIN_VALUE.
     */
    public long endPositionUs = Long.MIN_VALUE;
}
