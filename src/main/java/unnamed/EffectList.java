/*
 * A read-only list over an array; the mutators inherited from AbstractList throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;

// Guava ImmutableList stand-in: a fixed list over an array.
public class EffectList extends AbstractList {
    public static final EffectList EMPTY = new EffectList(new Object[0]);

    /**
     * Kept as passed and public, so writes to the array change the list's contents.
     */
    public final Object[] items;

    public EffectList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public UnmodifiableListIterator listIterator(int index) {
        return new UnmodifiableListIterator(this, index);
    }
}
