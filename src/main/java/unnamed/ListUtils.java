/*
 * listOf returns a fixed-size view backed by the given array, so writes show in both and add or
 * remove throw; nonNullList builds a new resizable list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List builders from arrays.
 */
public final class ListUtils {
    public static List listOf(Object[] items) {
        return Arrays.asList(items);
    }

    /** The non-null elements in order. */
    public static ArrayList nonNullList(Object[] items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}
