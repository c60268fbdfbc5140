package unnamed;

import java.util.Collections;
import java.util.List;

/** Kotlin's EmptyList. */
public final class du0 {
    public static final List X = Collections.emptyList();
}
