/*
 * Every iterator call starts a fresh IndexIterator, so the range can be walked many times, and
 * first above last gives no elements.
 */
package unnamed;

import java.util.Iterator;

// Kotlin IntRange: first..last, stepping by one.
public final class IndexRange implements Iterable {
    public final int first;
    public final int last;

    public IndexRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public Iterator iterator() {
        return new IndexIterator(first, last);
    }
}
