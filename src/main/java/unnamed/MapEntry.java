/*
 * A mutable entry of a sorted map that orders itself by key, so arrays of entries can be sorted or
 * searched by key alone. Value changes are cleared by the owning map first.
 */
package unnamed;

import java.util.Map;

/** An array slot of ArraySortedMap; setValue goes through the map's mutability check. */
public final class MapEntry implements Map.Entry, Comparable {
    public final ArraySortedMap map;
    public final Comparable key;
    public Object value;

    public MapEntry(ArraySortedMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object setValue(Object v) {
        // The check runs before the write, so if it throws, the old value stays.
        map.checkMutable();
        Object old = value;
        value = v;
        return old;
    }

    @Override
    public final int compareTo(Object other) {
        // Ordering ignores values; comparing with a non-MapEntry throws ClassCastException, and a
        // null key throws NullPointerException.
        return key.compareTo(((MapEntry) other).key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry e = (Map.Entry) obj;
        // Any Map.Entry is accepted, so an entry from a java.util map with the same key and value
        // is equal.
        return NullCheckHelper.areEqual(key, e.getKey()) && NullCheckHelper.areEqual(value, e.getValue());
    }

    @Override
    public final int hashCode() {
        // The XOR of the key and value hashes follows the Map.Entry contract, so equal entries
        // from other maps hash alike.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}
