/*
 * Static helpers over raw, untyped collections, each acting on its argument alone and keeping no
 * state: lists are built fresh from iterables, arrays and collections, and single values come out
 * as the first element, the smallest one, a membership test or a joined string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Collection helpers in the manner of Kotlin's collection extensions.
 */
public final class CollectionUtils {
    /**
     * A null result is ambiguous: it comes both from an empty list and from a list whose first
     * element is itself null.
     */
    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    public static ArrayList toList(Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    /** The array's values as a list of Double. */
    public static ArrayList toList(double[] values) {
        ArrayList list = new ArrayList(values.length);
        for (double value : values) {
            list.add(value);
        }
        return list;
    }

    public static List copyOf(Collection items) {
        return new ArrayList(items);
    }

    /** The smallest element, or null for an empty iterable. */
    public static Comparable minOrNull(Iterable items) {
        Iterator iterator = items.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        Comparable min = (Comparable) iterator.next();
        while (iterator.hasNext()) {
            Comparable next = (Comparable) iterator.next();
            // Only a strictly smaller element replaces the current minimum, so ties keep the
            // earliest one; every element must be Comparable or the cast throws
            // ClassCastException.
            if (min.compareTo(next) > 0) {
                min = next;
            }
        }
        return min;
    }

    public static boolean contains(Iterable items, Object element) {
        for (Object item : items) {
            if (item == null ? element == null : item.equals(element)) {
                return true;
            }
        }
        return false;
    }

    /** A new list of items followed by element. */
    public static ArrayList append(Object element, Collection items) {
        ArrayList list = new ArrayList(items.size() + 1);
        list.addAll(items);
        list.add(element);
        return list;
    }

    /**
     * Joins the elements' strings with separator between them, inside prefix and postfix (null
     * means empty); transform and mask are the unused defaults of the Kotlin call.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Object transform, int mask) {
        StringBuilder builder = new StringBuilder(prefix != null ? prefix : "");
        int count = 0;
        for (Object item : items) {
            // The separator goes before every element but the first, so with separator "-" the
            // items a, b, c give "a-b-c"; a null separator falls back to ", ".
            if (count++ > 0) {
                builder.append(separator != null ? separator : ", ");
            }
            builder.append(item);
        }
        return builder.append(postfix != null ? postfix : "").toString();
    }
}
