/*
 * A read-only set whose contents are recomputed on every iterator and size call: a fresh
 * LinkedHashSet copy of first, minus everything in second, in first's order. Changes to either
 * backing set show on the next call.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

// Guava Sets view of two sets; kind 1 (the only one built) is the difference first - second.
public final class SetView extends AbstractSet {
    public final Set first;
    public final Set second;

    public SetView(Set first, Set second, int kind) {
        this.first = first;
        this.second = second;
    }

    private Set contents() {
        LinkedHashSet result = new LinkedHashSet(first);
        result.removeAll(second);
        return result;
    }

    @Override
    public Iterator iterator() {
        return contents().iterator();
    }

    @Override
    public int size() {
        // Builds the whole difference to count it; e.g. first {1,2,3} and second {2} give 2.
        return contents().size();
    }
}
