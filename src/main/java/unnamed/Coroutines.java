package unnamed;

import kotlin.coroutines.CoroutineContext;

/** launch: as async (AsyncBuilder.a), the job's value unused. */
public final class Coroutines {
    public static Deferred launch(LaunchScope scope, CoroutineContext context, xd1 block, int defaults) {
        return AsyncBuilder.a(scope, context, null, block, defaults);
    }
}
