/*
 * launch forwards to AsyncBuilder.async with a null third argument, passing scope, context, block
 * and the defaults mask through unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.CoroutineContext;

/** launch: as async (AsyncBuilder.async), the job's value unused. */
public final class Coroutines {
    public static Deferred launch(LaunchScope scope, CoroutineContext context, Function2 block, int defaults) {
        return AsyncBuilder.async(scope, context, null, block, defaults);
    }
}
