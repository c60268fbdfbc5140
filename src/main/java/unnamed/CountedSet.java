/*
 * Abstract set whose final size() returns the abstract count(), so subclasses report their element
 * count through count(). Both constructors do nothing.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class CountedSet extends AbstractSet implements Set, MappedMarker {
    public CountedSet() {}

    @Override
    public final int size() {
        return this.count();
    }

    public abstract int count();

    public CountedSet(int i) {}
}
