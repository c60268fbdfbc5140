package unnamed;

import kotlin.coroutines.Continuation;

/** CoroutineScope helpers. */
public final class CoroutineScopes {
    /** scope.cancel(): coroutines launched in it afterwards complete cancelled without running. */
    public static void b(LaunchScope scope) {
        scope.cancelled = true;
    }

    /** coroutineScope(block): runs block in a child scope of the caller's context. */
    public static Object c(xd1 block, Continuation continuation) {
        ScopeCoroutine scope = new ScopeCoroutine(continuation.getContext(), continuation);
        return Undispatched.a(scope, true, scope, block);
    }
}
