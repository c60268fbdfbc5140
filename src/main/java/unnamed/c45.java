package unnamed;

import java.util.Collections;
import java.util.Set;

public final class c45 {
    /** No extra options. */
    public static Set a() {
        return Collections.emptySet();
    }
}
