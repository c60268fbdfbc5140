/*
 * Keeps a map with Comparable keys: up to 16 entries sit in an array sorted by key and found by
 * binary search, and keys that sort after the array's range go to a TreeMap overflow. putEntry
 * inserts in key order. When the array is full, putEntry first moves the last array entry into
 * overflow. removeAt refills the freed tail slot with the smallest overflow entry, so every array
 * key stays below every overflow key. The mutating methods call checkMutable before they change
 * anything. size() counts the array and the overflow together.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class ArraySortedMap extends AbstractMap {
    /**
     * Sorted ascending by key, and only the first size slots are live. It is null until the first
     * insert and again after clear.
     */
    public Object[] entries;
    public static final int INITIAL_SIZE = 0;
    /**
     * Number of live array slots, from 0 to 16. It does not count the overflow entries.
     */
    public int size;
    public boolean immutable;
    /**
     * Created on first call to entrySet and reused after that.
     */
    public volatile EntrySetView entrySetView;
    /**
     * Starts as the shared empty map. overflowMap replaces it with a TreeMap when an entry first
     * needs to spill over.
     */
    public Map overflow = Collections.EMPTY_MAP;
    /**
     * Descending view of the overflow TreeMap, set together with it in overflowMap.
     */
    public Map overflowView = overflow;

    public final Set overflowEntrySet() {
        return overflow.isEmpty() ? Collections.EMPTY_SET : overflow.entrySet();
    }

    public final Object putEntry(Comparable k, Object v) {
        this.checkMutable();
        // A result of zero or more is the slot of an existing key. A negative result encodes the
        // insertion point as -(point + 1).
        int indexOfKey = indexOfKey(k);
        if (indexOfKey >= 0) {
            return ((MapEntry) entries[indexOfKey]).setValue(v);
        }
        checkMutable();
        if (entries == null) {
            entries = new Object[16];
        }
        // Decodes the insertion point, for example -4 becomes 3.
        int i = -(indexOfKey + 1);
        // A key whose slot would fall past the array's end sorts after every array key, so it
        // belongs in the overflow.
        if (i >= 16) {
            return overflowMap().put(k, v);
        }
        // With the array full, the largest array entry moves to the overflow and size drops to 15,
        // which frees the last slot for the shift below.
        if (size == 16) {
            MapEntry lastEntry = (MapEntry) entries[15];
            size = 15;
            overflowMap().put(lastEntry.key, lastEntry.value);
        }
        Object[] objArr = this.entries;
        // Shifts slots i through 14 one place right, overwriting slot 15, which was either already
        // saved to the overflow or empty. With i = 3, the 12 slots 3..14 move to 4..15.
        System.arraycopy(objArr, i, objArr, i + 1, (16 - i) - 1);
        this.entries[i] = new MapEntry(this, k, v);
        size++;
        return null;
    }

    public final MapEntry entryAt(int i) {
        // Checks against the live count rather than the array length, so stale slots past size
        // cannot be read.
        if (i >= size) {
            throw new ArrayIndexOutOfBoundsException(i);
        }
        return (MapEntry) entries[i];
    }

    @Override
    public final void clear() {
        checkMutable();
        if (size != 0) {
            this.entries = null;
            this.size = 0;
        }
        if (!overflow.isEmpty()) {
            overflow.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        return indexOfKey(comparable) >= 0 || overflow.containsKey(comparable);
    }

    public final int indexOfKey(Comparable comparable) {
        int i = 0;
        int i2 = size - 1;
        if (i2 >= 0) {
            // Fast path on the last key. A larger key returns -(size + 1), meaning insert at the
            // end: with size 3 this is -4, which decodes to point 3. An equal key returns the last
            // index without searching.
            int compareTo2 = comparable.compareTo(((MapEntry) entries[i2]).key);
            if (compareTo2 > 0) {
                return -(i2 + 2);
            }
            if (compareTo2 == 0) {
                return i2;
            }
        }
        while (i <= i2) {
            int i3 = (i + i2) / 2;
            int compareTo3 = comparable.compareTo(((MapEntry) entries[i3]).key);
            if (compareTo3 < 0) {
                i2 = i3 - 1;
            } else if (compareTo3 > 0) {
                i = i3 + 1;
            } else {
                return i3;
            }
        }
        // i is where the key would go, and the -(i + 1) encoding keeps the result negative even
        // when i is 0.
        return -(i + 1);
    }

    public final Object removeAt(int i) {
        checkMutable();
        Object[] objArr = this.entries;
        Object v = ((MapEntry) objArr[i]).value;
        // Closes the gap by moving the later live entries one slot left.
        System.arraycopy(objArr, i + 1, objArr, i, (size - i) - 1);
        size--;
        // Pulls the smallest overflow key, first in TreeMap order, into the freed last slot, so
        // the array refills before the overflow holds anything.
        if (!overflow.isEmpty()) {
            Iterator it = overflowMap().entrySet().iterator();
            Map.Entry next = (Map.Entry) it.next();
            this.entries[this.size] = new MapEntry(this, (Comparable) next.getKey(), next.getValue());
            this.size++;
            it.remove();
        }
        return v;
    }

    @Override
    public final Set entrySet() {
        if (entrySetView == null) {
            entrySetView = new EntrySetView(3, this);
        }
        return entrySetView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArraySortedMap)) {
            return super.equals(obj);
        }
        ArraySortedMap arraySortedMap = (ArraySortedMap) obj;
        int size = size();
        if (size != arraySortedMap.size()) {
            return false;
        }
        // Totals already match. If the array counts differ, the two maps are split differently, so
        // the comparison falls back to comparing entry sets.
        int i = this.size;
        if (i != arraySortedMap.size) {
            return entrySet().equals(arraySortedMap.entrySet());
        }
        for (int i2 = 0; i2 < i; i2++) {
            if (!entryAt(i2).equals(arraySortedMap.entryAt(i2))) {
                return false;
            }
        }
        // The local size here is the total. If it differs from the array count, overflow entries
        // exist and the two overflows are compared too.
        return i != size ? overflow.equals(arraySortedMap.overflow) : true;
    }

    public final SortedMap overflowMap() {
        checkMutable();
        // Builds the TreeMap only while overflow is still the shared empty map. An emptied TreeMap
        // left by clear is reused.
        if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            overflow = treeMap;
            overflowView = treeMap.descendingMap();
        }
        return (SortedMap) overflow;
    }

    /**
     * When immutable, every mutating call is routed to Check.unsupportedOperation.
     */
    public final void checkMutable() {
        if (!immutable) {
            return;
        }
        Check.unsupportedOperation();
    }

    @Override
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int indexOfKey = indexOfKey(comparable);
        // A key missing from the array is looked up in the overflow.
        return indexOfKey >= 0 ? ((MapEntry) entries[indexOfKey]).value : overflow.get(comparable);
    }

    @Override
    public final int hashCode() {
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            i += entries[i2].hashCode();
        }
        // Sums the hashes of the live array entries, then adds the overflow's hash only when the
        // overflow is non-empty.
        return overflow.size() > 0 ? i + overflow.hashCode() : i;
    }

    @Override
    public final Object put(Object key, Object value) {
        return putEntry((Comparable) key, value);
    }

    @Override
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int indexOfKey = indexOfKey(comparable);
        if (indexOfKey >= 0) {
            return removeAt(indexOfKey);
        }
        if (overflow.isEmpty()) {
            return null;
        }
        return overflow.remove(comparable);
    }

    @Override
    public final int size() {
        return overflow.size() + size;
    }
}
