/*
 * Adds nothing to AbstractList but two constructors that do no work, so size and element access
 * come from subclasses.
 */
package unnamed;

import java.util.AbstractList;

/** Immutable random-access list (Guava ImmutableList); every change throws. */
public abstract class IndexedList extends AbstractList {
    public IndexedList() {
    }

    public IndexedList(int unused) {
    }
}
