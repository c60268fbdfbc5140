/*
 * Holds a clip's start and end in microseconds, copied out of a builder. buildUpon goes the other
 * way, so a configuration can be changed and rebuilt.
 */
package unnamed;

// Media3 MediaItem.ClippingConfiguration.
public class ClippingConfiguration {
    public final long startPositionUs;
    public final long endPositionUs;

    public ClippingConfiguration(ClippingConfigurationBuilder builder) {
        // Values are copied, so later builder changes do not affect this object.
        this.startPositionUs = builder.startPositionUs;
        this.endPositionUs = builder.endPositionUs;
    }

    public ClippingConfigurationBuilder buildUpon() {
        // A fresh builder each time; setting endPositionUs on it and constructing again leaves
        // this instance unchanged.
        ClippingConfigurationBuilder builder = new ClippingConfigurationBuilder();
        builder.startPositionUs = startPositionUs;
        builder.endPositionUs = endPositionUs;
        return builder;
    }
}
