/*
 * A single static width lookup on an Android Configuration.
 */
package unnamed;

import android.content.res.Configuration;

/** Display helpers handed to ServiceProvider.create. */
public final class DisplayUtils {

    /** Screen width in dp, Integer.MAX_VALUE when the configuration does not know it. */
    public static int getWidthDp(Configuration configuration) {
        int width = configuration.screenWidthDp;
        // Mapping the undefined marker to Integer.MAX_VALUE makes an unknown screen compare as
        // wider than any real width.
        return width == Configuration.SCREEN_WIDTH_DP_UNDEFINED ? Integer.MAX_VALUE : width;
    }
}
