/*
 * Builds a Deferred in the scope's merged context and starts the block on that context's
 * dispatcher, or inline when there is none.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import java.util.concurrent.CancellationException;
import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;

/** async: starts block in scope (plus context) on its dispatcher and returns its Deferred. */
public final class AsyncBuilder {
    public static Deferred async(LaunchScope scope, CoroutineContext context, Object start, Function2 block, int defaults) {
        // With a null context the scope's context is used alone; otherwise the given context's
        // elements win on a key clash.
        CoroutineContext merged = context == null ? scope.context : scope.context.plus(context);
        Deferred job = new Deferred(merged);
        // A cancelled scope yields a Deferred that has already failed with CancellationException;
        // block never runs.
        if (scope.cancelled) {
            job.complete(ResultKt.createFailure(new CancellationException("Scope was cancelled")));
            return job;
        }
        TaskDispatcher dispatcher = TaskDispatcher.of(merged);
        // Without a dispatcher, block starts on the calling thread before async returns.
        if (dispatcher == null) {
            job.start(block, scope);
        } else {
            dispatcher.dispatch(() -> job.start(block, scope));
        }
        return job;
    }
}
