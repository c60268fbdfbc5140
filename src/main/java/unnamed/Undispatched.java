package unnamed;

/** startUndispatchedOrReturn: runs block in the caller's thread with scope as its completion. */
public final class Undispatched {
    /** The block's value, or COROUTINE_SUSPENDED; its failure is always thrown (alwaysThrow). */
    public static Object a(ScopeCoroutine scope, boolean alwaysThrow, Object receiver, xd1 block) {
        return block.g(receiver, scope);
    }
}
