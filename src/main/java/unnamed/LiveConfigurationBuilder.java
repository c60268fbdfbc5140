package unnamed;

// Media3 MediaItem.LiveConfiguration.Builder (defaults only).
public final class LiveConfigurationBuilder {
}
