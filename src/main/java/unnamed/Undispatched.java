/*
 * Starts a suspend block at once on the current thread.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** startUndispatchedOrReturn: runs block in the caller's thread with scope as its completion. */
public final class Undispatched {
    /** The block's value, or COROUTINE_SUSPENDED; its failure is always thrown (alwaysThrow). */
    public static Object startUndispatchedOrReturn(ScopeCoroutine scope, boolean alwaysThrow, Object receiver, Function2 block) {
        // Returns whatever the block returns, including a suspension marker, and lets its
        // exceptions propagate unchanged.
        return block.invoke(receiver, scope);
    }
}
