/*
 * Read-only, two-way ListIterator over positions 0 to size-1, with subclasses supplying elementAt.
 * next reads at the cursor and then advances it. previous steps the cursor back and then reads.
 * add and set throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public abstract class IndexedListIterator extends BaseIterator implements ListIterator {
    public final int size;
    /**
     * Position of the element the next call to next would return, so previousIndex is -1 at the
     * start.
     */
    public int index;

    public IndexedListIterator(int n, int position) {
        super(0);
        Preconditions.checkPositionIndex(position, n);
        this.size = n;
        this.index = position;
    }

    @Override
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            return this.elementAt(this.index++);
        }
        Check.noSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            // Decrements before reading, so previous right after next returns the same element:
            // from index 3, next gives element 3 and sets index to 4, and previous then gives
            // element 3 again.
            return this.elementAt(--this.index);
        }
        Check.noSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final void set(Object object) {
        throw new UnsupportedOperationException();
    }

    public abstract Object elementAt(int index);
}
