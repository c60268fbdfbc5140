/*
 * Collects items in order into a growable list and freezes them with build, which copies the
 * current items to a new array, so later adds do not reach a list already built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

// Guava ImmutableList.Builder stand-in.
public final class ImmutableListBuilder {
    public final ArrayList items;

    /**
     * capacity only presizes the backing list; more items can still be added.
     */
    public ImmutableListBuilder(int capacity) {
        items = new ArrayList(capacity);
    }

    public void add(Object item) {
        items.add(item);
    }

    public void addArray(Object[] array) {
        Collections.addAll(items, array);
    }

    public void addIterable(Iterable iterable) {
        for (Object item : iterable) items.add(item);
    }

    public RegularImmutableList build() {
        return new RegularImmutableList(items.toArray());
    }
}
