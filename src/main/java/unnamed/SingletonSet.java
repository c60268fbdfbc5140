/*
 * A fixed one-element set: size is always 1, and each iterator comes from a fresh
 * Collections.singleton, so the element may be null and removal through the iterator is
 * unsupported.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

// A set of one element.
public final class SingletonSet extends AbstractSet {
    public final Object element;

    public SingletonSet(Object element) {
        this.element = element;
    }

    @Override
    public Iterator iterator() {
        return Collections.singleton(element).iterator();
    }

    @Override
    public int size() {
        return 1;
    }
}
