/*
 * A one-shot result cell guarded by its own monitor: state starts as PENDING and is set once by
 * complete, which also takes the waiter list. resumeWith, cancel and start all end in complete, so
 * whichever comes first wins. await returns the stored outcome or registers its continuation and
 * suspends.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A Deferred (kotlinx JobSupport with a value): completes once, with a value or a failed Result,
 * and then resumes every waiter. It is also the completion of the coroutine that computes it.
 */
public class Deferred implements Continuation, TaskHandle {
    /**
     * A private sentinel, so any result, null included, can be told apart from not yet complete.
     */
    private static final Object PENDING = new Object();
    public final CoroutineContext context;
    private Object state = PENDING;
    private ArrayList<Continuation> waiters = new ArrayList<>();

    public Deferred() {
        this(EmptyCoroutineContext.INSTANCE);
    }

    public Deferred(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object result) {
        complete(result);
    }

    /** False when already complete: only the first outcome counts. */
    public final boolean complete(Object result) {
        ArrayList<Continuation> resumed;
        synchronized (this) {
            if (state != PENDING) {
                return false;
            }
            state = result;
            resumed = waiters;
            // Nulling waiters marks the list as handed off; no add can follow, because await only
            // adds while state is PENDING under the same lock.
            waiters = null;
        }
        // Waiters are resumed after the lock is released, so resuming them never happens while
        // this monitor is held.
        for (Continuation waiter : resumed) {
            TaskDispatcher.resume(waiter, result);
        }
        return true;
    }

    public final synchronized boolean isCompleted() {
        return state != PENDING;
    }

    /** await: the value (or the failure thrown) when complete, else suspends until it is. */
    public final Object await(Continuation<?> continuation) {
        Object current;
        synchronized (this) {
            current = state;
            if (current == PENDING) {
                waiters.add(continuation);
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        // A completed failure is rethrown to the awaiting code; a success comes back as the plain
        // value.
        ResultKt.throwOnFailure(current);
        return current;
    }

    /** cancel: completes with a CancellationException unless already complete. */
    public final void cancel(CancellationException cause) {
        complete(ResultKt.createFailure(cause != null ? cause : new CancellationException("Job was cancelled")));
    }

    /** Runs block(receiver) as this job's coroutine, up to its first suspension. */
    public final Deferred start(Function2 block, Object receiver) {
        try {
            Object result = block.invoke(receiver, this);
            // A block that suspends completes later through resumeWith, since this Deferred is
            // passed to it as its continuation.
            if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                complete(result);
            }
        } catch (Throwable t) {
            complete(ResultKt.createFailure(t));
        }
        return this;
    }
}
