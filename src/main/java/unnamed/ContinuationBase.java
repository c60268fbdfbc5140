/*
 * Abstract base for suspend-function state machines: subclasses supply invokeSuspend and
 * resumeWith drives it. Each finished outcome is passed up the completion chain, looping through
 * further ContinuationBase frames and handing off to the first frame of another kind.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A compiled suspend function's state (Kotlin's BaseContinuationImpl): resuming runs
 * invokeSuspend and, once it returns a value or throws, resumes completion with that outcome.
 */
public abstract class ContinuationBase implements Continuation {
    public final Continuation completion;

    public ContinuationBase(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result) throws Exception;

    @Override
    public CoroutineContext getContext() {
        // Without a completion the context falls back to EmptyCoroutineContext, so a root frame
        // still reports a context.
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        ContinuationBase current = this;
        while (true) {
            Continuation next = current.completion;
            Object outcome;
            try {
                // The bodies here hold no try block across a suspension point, so a failed result
                // is rethrown at once instead of re-entering the body.
                ResultKt.throwOnFailure(result);
                outcome = current.invokeSuspend(result);
                // A suspended body leaves this frame pending; it is resumed later through this
                // same method, so the loop stops here without touching next.
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return;
                }
            } catch (Throwable t) {
                // Any throw from the body, including the rethrown failed result, becomes a failed
                // Result passed on to the completion.
                outcome = ResultKt.createFailure(t);
            }
            if (next == null) {
                ResultKt.throwOnFailure(outcome);
                return;
            }
            // Unwinds nested frames in a loop instead of recursing.
            if (!(next instanceof ContinuationBase)) {
                next.resumeWith(outcome);
                return;
            }
            current = (ContinuationBase) next;
            result = outcome;
        }
    }
}
