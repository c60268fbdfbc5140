/*
 * Options live in one String-keyed map. getInt reads the rotation key and get reads any key, and
 * both fall back to the default when the key is missing or mapped to null.
 */
package unnamed;

import java.util.HashMap;

/** Plain stand-in for a use case's image output config: keyed options. */
public final class Params {
    public static final String KEY_ROTATION = "camerax.core.imageOutput.targetRotation";
    public static final String KEY_SIZE = "camerax.core.imageOutput.targetResolution";
    public final HashMap<String, Object> values = new HashMap<>();

    /** The target surface rotation, or def when unset. */
    public int getInt(int def) {
        Object value = values.get(KEY_ROTATION);
        // A stored value that is not an Integer throws ClassCastException.
        return value == null ? def : (Integer) value;
    }

    public Object get(String key, Object def) {
        Object value = values.get(key);
        return value == null ? def : value;
    }
}
