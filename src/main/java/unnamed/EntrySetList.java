package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

/** An implementation that consumes an ArrayMapData and returns the set of entries. */
public final class EntrySetList extends IndexedListBase {
    public final ArrayMapData backingMap;

    public EntrySetList(ArrayMapData arrayMapData) {
        this.backingMap = arrayMapData;
    }

    public final Object get(int i) {
        ArrayMapData arrayMapData = this.backingMap;
        Checks.checkIndex(i, arrayMapData.size);
        return new AbstractMap.SimpleImmutableEntry(Objects.requireNonNull(arrayMapData.entries[i + i]), Objects.requireNonNull(arrayMapData.entries[i + i + 1]));
    }

    public final int size() {
        return this.backingMap.size;
    }
}
