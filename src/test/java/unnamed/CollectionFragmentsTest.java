/*
 * Tests the compact collection types. ArraySortedMap keeps its smallest keys in a fixed array and
 * the rest in an overflow map, and it honours an immutable flag. CompactMap's entry lists read
 * from a flat array of alternating keys and values. IndexedListIterator is a read-only, two-way
 * cursor, and CountedSet takes its size from count().
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class CollectionFragmentsTest {
    /**
     * Builds a map whose values are "v" + key, so each expected value can be worked out from its
     * key.
     */
    static ArraySortedMap map(int... keys) {
        ArraySortedMap m = new ArraySortedMap();
        for (int k : keys) m.put(k, "v" + k);
        return m;
    }

    @Test
    public void arraySortedMapKeeps16SlotsAndLargerKeysInOverflow() {
        ArraySortedMap m = new ArraySortedMap();
        // The keys go in from 20 down to 1. The array keeps the 16 smallest, so the size field
        // reads 16 while size() counts all 20, and keys 17 to 20 end up in overflow.
        for (int k = 20; k > 0; k--) m.put(k, "v" + k);
        assertEquals(16, m.size);
        assertEquals(20, m.size());
        assertEquals(new TreeSet(Arrays.asList(17, 18, 19, 20)), m.overflow.keySet());
        assertEquals("v19", m.get(19));
        assertEquals("v3", m.remove(3));
        assertEquals(17, m.entryAt(15).key); // smallest overflow key refills the array
        // After key 3 is removed, the keys run 1, 2, 4, ..., 20. Positions 14 to 18 therefore hold
        // 16 through 20, still in sorted order across the array and overflow.
        assertEquals(Arrays.asList(16, 17, 18, 19, 20), new ArrayList(m.keySet()).subList(14, 19));
    }

    @Test
    public void equalMapsAreEqualWhateverTheSplit() {
        ArraySortedMap a = map(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17);
        ArraySortedMap b = map(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15);
        // Putting into overflowMap() directly leaves 15 keys in the array and 2 in overflow, where
        // a has 16 and 1. Equality and hashing must not depend on this split.
        b.overflowMap().put(16, "v16"); // same entries, 15 in the array
        b.overflowMap().put(17, "v17");
        assertNotEquals(a.size, b.size);
        assertEquals(a, b);
        assertEquals(new TreeMap(a).hashCode(), a.hashCode());
    }

    @Test
    public void immutableMapRefusesChanges() {
        ArraySortedMap m = map(1);
        // Once the flag is set, every mutating path throws, including setValue on an entry. Reads
        // keep working.
        m.immutable = true;
        for (Runnable r : new Runnable[] {() -> m.put(2, "x"), () -> m.remove(1), m::clear,
                () -> m.entryAt(0).setValue("y")}) {
            assertThrows(UnsupportedOperationException.class, r::run);
        }
        assertEquals("v1", m.get(1));
    }

    @Test
    public void entryListsReadAlternatingKeysAndValues() {
        // The count of 2 limits the lists to the first two key/value pairs, so the trailing null
        // pair is never read.
        CompactMap data = new CompactMap(new Object[] {"a", 1, "b", 2, null, null}, 2);
        List[] lists = {new EntryList(data), new EntrySetList(data)};
        for (List l : lists) {
            assertEquals(Arrays.asList(new AbstractMap.SimpleEntry("a", 1), new AbstractMap.SimpleEntry("b", 2)), l);
            assertThrows(IndexOutOfBoundsException.class, () -> l.get(2));
            assertThrows(UnsupportedOperationException.class, () -> l.add("c"));
        }
    }

    @Test
    public void indexedListIteratorWalksBothWaysReadOnly() {
        // The iterator is over 3 elements and starts at position 1. next() returns 'b', then going
        // back returns 'b' again and then 'a', leaving previousIndex at -1.
        IndexedListIterator it = new IndexedListIterator(3, 1) {
            public Object elementAt(int i) { return "abc".charAt(i); }
        };
        assertEquals('b', it.next());
        assertEquals('b', it.previous());
        assertEquals('a', it.previous());
        assertEquals(-1, it.previousIndex());
        assertThrows(NoSuchElementException.class, it::previous);
        assertThrows(UnsupportedOperationException.class, () -> it.set('x'));
        assertThrows(UnsupportedOperationException.class, it::remove);
        // A start position past the size is rejected when the iterator is built.
        assertThrows(IndexOutOfBoundsException.class, () -> new IndexedListIterator(3, 4) {
            public Object elementAt(int i) { return null; }
        });
    }

    @Test
    public void countedSetSizeIsItsCount() {
        CountedSet s = new CountedSet() {
            // size() comes from count() and not from walking the iterator.
            public int count() { return 2; }
            public Iterator iterator() { return Arrays.asList("x", "y").iterator(); }
        };
        assertEquals(2, s.size());
        assertEquals(new HashSet(Arrays.asList("x", "y")), s);
    }
}
