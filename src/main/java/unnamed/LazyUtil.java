/*
 * Wraps a factory in a LazyValue without running it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyUtil {
    public static LazyValue create(Function0 factory) {
        return new LazyValue(factory);
    }
}
