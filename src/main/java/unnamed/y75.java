package unnamed;

import kotlin.coroutines.Continuation;

/** CoroutineScope helpers. */
public final class y75 {
    /** scope.cancel(): coroutines launched in it afterwards complete cancelled without running. */
    public static void b(LaunchScope scope) {
        scope.cancelled = true;
    }

    /** coroutineScope(block): runs block in a child scope of the caller's context. */
    public static Object c(xd1 block, Continuation continuation) {
        bs3 scope = new bs3(continuation.getContext(), continuation);
        return ek4.a(scope, true, scope, block);
    }
}
