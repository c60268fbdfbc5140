/*
 * Presents a CompactMap as a read-only list of entries. Entry i reads its key from entries[2i] and
 * its value from entries[2i+1].
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryList extends IndexedList {
    public final CompactMap backingMap;

    public EntryList(CompactMap compactMap) {
        super(0);
        this.backingMap = compactMap;
    }

    public final Object get(int i) {
        CompactMap compactMap = this.backingMap;
        // The index is checked against the map's logical size, not the array length.
        Preconditions.checkIndex(i, compactMap.size);
        Object requireNonNull = Objects.requireNonNull(compactMap.entries[i + i]);
        // Each call creates a new immutable entry, and a null key or value throws.
        return new AbstractMap.SimpleImmutableEntry(requireNonNull, Objects.requireNonNull(compactMap.entries[i + i + 1]));
    }

    public final int size() {
        return this.backingMap.size;
    }
}
