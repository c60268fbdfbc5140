/*
 * Carries the resolution that a use case's stream was set up with.
 */
package unnamed;

import android.util.Size;

/** The stream spec a use case was attached with. */
public final class StreamSpecInfo {
    public final Size resolution;

    public StreamSpecInfo(Size resolution) {
        this.resolution = resolution;
    }
}
