/*
 * Walks the ints from first up to last inclusive; a range with first above last starts exhausted,
 * and nextInt throws once the end is passed.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Kotlin IntProgressionIterator; hasNext is also readable as a field.
public final class IndexIterator implements Iterator {
    public final int last;
    public int next;
    public boolean hasNext;

    public IndexIterator(int first, int last) {
        this.last = last;
        this.next = first;
        this.hasNext = first <= last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    public int nextInt() {
        if (!hasNext) throw new NoSuchElementException();
        int value = next;
        // Stopping on equality instead of incrementing past last keeps the walk correct when last
        // is Integer.MAX_VALUE. Example: first 3 and last 5 yield 3, 4, 5, and then hasNext turns
        // false.
        if (value == last) hasNext = false; else next++;
        return value;
    }

    @Override
    public Object next() {
        return nextInt();
    }
}
