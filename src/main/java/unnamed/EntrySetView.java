/*
 * Iterates the map's array part by index, then hands off to an iterator over overflow's entry set.
 * Removal through the iterator goes to removeAt for array slots and to the overflow iterator
 * otherwise, after map.checkMutable.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Entry set of an ArraySortedMap: the array slots in order, then the overflow entries. */
public final class EntrySetView extends AbstractSet {
    public final ArraySortedMap map;

    public EntrySetView(int kind, ArraySortedMap map) {
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        return new Iterator() {
            int pos = -1;
            boolean nextCalledBeforeRemove;
            Iterator overflowIterator;

            Iterator overflow() {
                if (overflowIterator == null) {
                    // Created once and reused, since removal must go through the same iterator
                    // that returned the entry.
                    overflowIterator = map.overflow.entrySet().iterator();
                }
                return overflowIterator;
            }

            @Override
            public boolean hasNext() {
                return pos + 1 < map.size || (!map.overflow.isEmpty() && overflow().hasNext());
            }

            @Override
            public Object next() {
                nextCalledBeforeRemove = true;
                if (++pos < map.size) {
                    return map.entries[pos];
                }
                if (map.overflow.isEmpty()) {
                    throw new NoSuchElementException();
                }
                return overflow().next();
            }

            @Override
            public void remove() {
                // Two removes in a row, or one before any next, throw, because each removal clears
                // the flag.
                if (!nextCalledBeforeRemove) {
                    throw new IllegalStateException("remove() was called before next()");
                }
                nextCalledBeforeRemove = false;
                map.checkMutable();
                if (pos < map.size) {
                    // pos is stepped back so the next call reads the same slot index again: with
                    // pos 2, removal leaves pos 1 and next then reads entries[2].
                    map.removeAt(pos--);
                } else {
                    overflow().remove();
                }
            }
        };
    }


    @Override
    public final int size() {
        return map.size();
    }
}
