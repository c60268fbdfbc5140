/*
 * singletonList is immutable and fixed at one element, which may be null.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class Lists {
    /** A one-element immutable list (Kotlin listOf(element)). */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
