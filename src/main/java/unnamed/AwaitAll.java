/*
 * Awaits a list of Deferreds one at a time, in list order, acting as its own continuation.
 * values.size() is both the result count and the index of the next Deferred to await. When an
 * await suspends, next returns COROUTINE_SUSPENDED and resumeWith later adds the value and carries
 * on the loop. The caller's continuation is resumed once: with the full list, or with the first
 * failure. Once a failure arrives, the remaining Deferreds are not awaited. An empty list returns
 * an empty list at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** awaitAll: the values of every Deferred in order; the first failure fails the whole. */
public final class AwaitAll implements Continuation {
    private final List deferreds;
    private final Continuation continuation;
    private final ArrayList values = new ArrayList();

    private AwaitAll(List deferreds, Continuation continuation) {
        this.deferreds = deferreds;
        this.continuation = continuation;
    }

    public static Object awaitAll(List deferreds, Continuation<?> continuation) {
        return new AwaitAll(deferreds, continuation).next();
    }

    private Object next() {
        while (values.size() < deferreds.size()) {
            // Indexing by values.size() keeps the results in the same order as deferreds.
            Object value = ((Deferred) deferreds.get(values.size())).await(this);
            if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return value;
            }
            values.add(value);
        }
        return values;
    }

    @Override
    public CoroutineContext getContext() {
        // Awaits run in the caller's context because the context is delegated.
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            // A failed result throws here; the catch turns it back into a failure for the caller.
            ResultKt.throwOnFailure(result);
            values.add(result);
            outcome = next();
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable t) {
            outcome = ResultKt.createFailure(t);
        }
        // Reached only when every value is in or something failed, so the caller is resumed
        // exactly once.
        continuation.resumeWith(outcome);
    }
}
