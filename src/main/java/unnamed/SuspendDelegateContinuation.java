/*
 * Continuation that, when resumed, saves the result, sets the sign bit of label, and calls
 * delegate.handle again with a null argument and itself, returning whatever handle returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendDelegateContinuation extends ContinuationBase {
    public final SuspendTarget delegate;
    public Object result;
    public int label;

    public SuspendDelegateContinuation(SuspendTarget target, Continuation continuation) {
        super(continuation);
        delegate = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return delegate.handle(null, this);
    }
}
