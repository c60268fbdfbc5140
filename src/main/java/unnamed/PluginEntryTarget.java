/*
 * Holds entries keyed by object, kept in insertion order by LinkedHashMap.
 */
package unnamed;

import java.util.LinkedHashMap;

/** Receives a plugin's entries by key. */
public final class PluginEntryTarget {
    public final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>();
}
