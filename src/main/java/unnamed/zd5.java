package unnamed;

import android.util.Log;

public final class zd5 {
    /** Whether tag logs at level (Log.isLoggable). */
    public static boolean e(int level, String tag) {
        return Log.isLoggable(tag, level);
    }
}
