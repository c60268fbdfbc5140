/*
 * Writes every message at error priority, whatever its severity.
 */
package unnamed;

import android.util.Log;

// Error log lines under a tag, as CameraX's Logger writes them.
public final class Logs {
    public static void log(String tag, String message) {
        Log.e(tag, message);
    }
}
