/*
 * Read-only set view over a LinkedHashSet, which keeps first-insertion order and drops duplicates.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

// Guava ImmutableSet stand-in for track types, in insertion order.
public final class TrackTypeSet extends AbstractSet {
    public final LinkedHashSet items;

    public TrackTypeSet(LinkedHashSet items) {
        this.items = items;
    }

    public static TrackTypeSet copyOf(Iterable source) {
        LinkedHashSet set = new LinkedHashSet();
        // A duplicate keeps its first position, so [2, 1, 2] gives [2, 1].
        for (Object o : source) set.add(o);
        return new TrackTypeSet(set);
    }

    @Override
    public Iterator iterator() {
        // Iteration goes through an unmodifiable view, so calling remove on the iterator throws
        // UnsupportedOperationException.
        return java.util.Collections.unmodifiableSet(items).iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
