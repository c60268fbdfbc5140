/*
 * Static factories wrapping items in a RegularImmutableList: copyOf takes a collection's elements
 * in iteration order, and of wraps one item.
 */
package unnamed;

import java.util.Collection;

// Guava ImmutableList factories.
public final class ImmutableLists {
    public static RegularImmutableList copyOf(Collection items) {
        return new RegularImmutableList(items.toArray());
    }

    public static RegularImmutableList of(Object item) {
        return new RegularImmutableList(new Object[]{item});
    }
}
