/*
 * Adds nothing to ClippingConfiguration; it is built from the same builder fields.
 */
package unnamed;

// Media3 MediaItem.ClippingProperties (the clipping a media item keeps).
public final class ClippingProperties extends ClippingConfiguration {
    public ClippingProperties(ClippingConfigurationBuilder builder) {
        super(builder);
    }
}
