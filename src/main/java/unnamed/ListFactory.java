package unnamed;

import java.util.Collections;
import java.util.List;

// Kotlin listOf(element).
public final class ListFactory {
    public static List singletonList(Object item) {
        return Collections.singletonList(item);
    }
}
