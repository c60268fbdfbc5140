/*
 * Example: a List of 3 gives 3, while a plain Iterable of any length gives the fallback of 10.
 */
package unnamed;

import java.util.Collection;

/**
 * Capacity for a list built from an iterable: its size when it is a collection, else 10.
 */
public final class ListMapper {
    public static int sizeOf(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
