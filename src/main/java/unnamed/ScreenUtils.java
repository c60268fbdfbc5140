/*
 * Reports a configuration as wide when its dp width is at least 300. A width of Integer.MAX_VALUE
 * from DisplayUtils counts as not wide.
 */
package unnamed;

import android.content.res.Configuration;

public abstract class ScreenUtils {
    public static boolean isWideScreen(Configuration configuration) {
        int width = DisplayUtils.getWidthDp(configuration);
        return width != Integer.MAX_VALUE && width >= 300;
    }
}
