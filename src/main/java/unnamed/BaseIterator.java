/*
 * Subclasses supply hasNext and next. remove always throws and, being final, cannot be overridden.
 */
package unnamed;

import java.util.Iterator;

/** Iterator that does not support remove (Guava UnmodifiableIterator). */
public abstract class BaseIterator implements Iterator {
    public BaseIterator(int unused) {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
