/*
 * Two scope helpers: cancel only sets the scope's cancelled flag, and coroutineScope wraps the
 * caller's continuation in a ScopeCoroutine sharing its context, then starts block undispatched.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

/** CoroutineScope helpers. */
public final class CoroutineScopes {
    /** scope.cancel(): coroutines launched in it afterwards complete cancelled without running. */
    public static void cancel(LaunchScope scope) {
        scope.cancelled = true;
    }

    /** coroutineScope(block): runs block in a child scope of the caller's context. */
    public static Object coroutineScope(Function2 block, Continuation continuation) {
        ScopeCoroutine scope = new ScopeCoroutine(continuation.getContext(), continuation);
        return Undispatched.startUndispatchedOrReturn(scope, true, scope, block);
    }
}
