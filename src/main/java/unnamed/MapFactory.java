/*
 * Both builders return a new LinkedHashMap, so iteration follows insertion order and the inputs
 * are left unchanged.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map builders in insertion order.
 */
public final class MapFactory {
    public static LinkedHashMap mapOf(KeyValuePair... pairs) {
        // A capacity of twice the pair count keeps the map under its load factor without resizing;
        // a repeated key keeps its first position but takes the last value.
        LinkedHashMap map = new LinkedHashMap(pairs.length * 2);
        for (KeyValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /** A new map with the entries of base, then those of extra replacing equal keys. */
    public static LinkedHashMap merge(Map base, Map extra) {
        LinkedHashMap map = new LinkedHashMap(base);
        map.putAll(extra);
        return map;
    }
}
