package unnamed;

import kotlin.coroutines.CoroutineContext;

/** launch: as async (h25.a), the job's value unused. */
public final class Coroutines {
    public static on0 launch(LaunchScope scope, CoroutineContext context, xd1 block, int defaults) {
        return h25.a(scope, context, null, block, defaults);
    }
}
