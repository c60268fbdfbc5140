/*
 * Built from a builder whose settings are not read; an instance carries no state.
 */
package unnamed;

// Media3 MediaItem.LiveConfiguration (defaults only; the source is not live).
public final class LiveConfiguration {
    public LiveConfiguration(LiveConfigurationBuilder builder) {
    }
}
