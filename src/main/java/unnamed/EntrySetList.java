/*
 * Presents a CompactMap as an indexed list of immutable entries, reading the pair for entry i from
 * slots 2i and 2i+1 of the shared entries array.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

/** An implementation that consumes an ArrayMapData and returns the set of entries. */
public final class EntrySetList extends IndexedList {
    public final CompactMap backingMap;

    public EntrySetList(CompactMap arrayMapData) {
        this.backingMap = arrayMapData;
    }

    public final Object get(int i) {
        CompactMap arrayMapData = this.backingMap;
        Preconditions.checkIndex(i, arrayMapData.size);
        // The index is bounded by the map's size, and a null key or value throws.
        return new AbstractMap.SimpleImmutableEntry(Objects.requireNonNull(arrayMapData.entries[i + i]), Objects.requireNonNull(arrayMapData.entries[i + i + 1]));
    }

    public final int size() {
        return this.backingMap.size;
    }
}
