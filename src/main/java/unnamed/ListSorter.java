package unnamed;

import java.util.Collection;

/**
 * Adds every element of an iterable to a collection.
 */
public final class ListSorter {
    public static boolean addAll(Collection target, Iterable items) {
        boolean changed = false;
        for (Object item : items) {
            changed |= target.add(item);
        }
        return changed;
    }
}
