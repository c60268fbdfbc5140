/*
 * Holds elements in an array whose length may exceed size, and isMutable tells whether changes may
 * be made in place. EMPTY is shared and not mutable, so changes must go to a copy made by
 * copyWithCapacity.
 */
package unnamed;

import java.util.Arrays;

/** Array-backed repeated field; an immutable one is swapped for a mutable copy before changes. */
public final class MutableProtoList implements ProtoList {
    public static final MutableProtoList EMPTY = new MutableProtoList(new Object[0], 0, false);
    public Object[] elements;
    public int size;
    public boolean isMutable;

    public MutableProtoList(Object[] elements, int size, boolean isMutable) {
        this.elements = elements;
        this.size = size;
        this.isMutable = isMutable;
    }

    /**
     * Arrays.copyOf pads with nulls, and size is kept, so capacity must be at least size; for
     * example size 3 with capacity 6 keeps slots 0-2 and adds three null slots.
     */
    public final MutableProtoList copyWithCapacity(int capacity) {
        return new MutableProtoList(Arrays.copyOf(elements, capacity), size, true);
    }
}
