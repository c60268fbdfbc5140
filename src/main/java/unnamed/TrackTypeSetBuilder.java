/*
 * Collects track types in insertion order and builds a TrackTypeSet from them.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;

// Guava ImmutableSet.Builder stand-in for track types.
public final class TrackTypeSetBuilder {
    public final LinkedHashSet items;

    public TrackTypeSetBuilder(int capacity) {
        // capacity only sizes the initial table; the set still grows as needed.
        items = new LinkedHashSet(capacity);
    }

    public void addAll(Collection values) {
        items.addAll(values);
    }

    public void add(Object value) {
        items.add(value);
    }

    public TrackTypeSet build() {
        // build copies items, so later adds do not change sets that were already built.
        return new TrackTypeSet(new LinkedHashSet(items));
    }
}
