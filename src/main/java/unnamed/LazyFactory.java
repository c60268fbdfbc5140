/*
 * Each invoke returns a new Object, so only the lazy cache makes one shared lock.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Builds LazyHolder's value: the shared lock object. */
public final class LazyFactory implements Function0 {
    @Override
    public Object invoke() {
        return new Object();
    }
}
