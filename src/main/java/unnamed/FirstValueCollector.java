/*
 * Turns a flow into its first value. run collects with this object as both collector and
 * continuation. emit stores the value and throws an Abort tagged with this collector, which run
 * catches to return the stored value. If the flow suspends, run returns the suspension marker and
 * resumeWith later forwards the value or a real failure to the caller. A flow that ends without
 * emitting yields null.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Collects a flow up to its first value (firstOrNull): emit stops the flow with Abort. */
public final class FirstValueCollector implements FlowCollector, Continuation {
    private final Continuation caller;
    private Object value;

    public FirstValueCollector(Continuation caller) {
        this.caller = caller;
    }

    private static final class Abort extends CancellationException {
        final FirstValueCollector owner;

        Abort(FirstValueCollector owner) {
            super("Flow was aborted, no more elements needed");
            this.owner = owner;
        }
    }

    @Override
    public Object emit(Object item, Continuation continuation) {
        value = item;
        throw new Abort(this);
    }

    public Object run(DataFlow flow) {
        try {
            Object result = flow.collect(this, this);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } catch (Abort abort) {
            // An Abort thrown by a different collector, such as an outer first-value collection
            // around a nested flow, belongs further up and is rethrown.
            if (abort.owner != this) {
                throw abort;
            }
        }
        return value;
    }

    @Override
    public CoroutineContext getContext() {
        return caller.getContext();
    }

    /** The flow ended after a suspension: its own abort or normal end gives the value. */
    @Override
    public void resumeWith(Object result) {
        // Only this collector's own Abort counts as success; any other failure, including another
        // collector's Abort, is passed to the caller unchanged.
        boolean failed = result instanceof Result.Failure && !(((Result.Failure) result).exception instanceof Abort
                && ((Abort) ((Result.Failure) result).exception).owner == this);
        caller.resumeWith(failed ? result : value);
    }
}
