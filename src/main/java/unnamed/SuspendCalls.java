/*
 * Java forms of two coroutine helpers: one switches the dispatcher for a block, the other takes a
 * flow's first value.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** withContext and Flow.firstOrNull. */
public final class SuspendCalls {
    /**
     * withContext(dispatcher, block): block runs on dispatcher and its value resumes the caller;
     * already on that dispatcher, block runs at once in the caller's frame.
     */
    public static Object withContext(TaskDispatcher dispatcher, Function2 block, Continuation<?> continuation) {
        // plus replaces any dispatcher already in the context, because every dispatcher uses
        // TaskDispatcher.KEY.
        CoroutineContext context = continuation.getContext().plus(dispatcher);
        LaunchScope scope = new LaunchScope(context);
        // Compared by reference: only the same dispatcher instance counts as already being on it.
        if (TaskDispatcher.of(continuation.getContext()) == dispatcher) {
            return block.invoke(scope, continuation);
        }
        Deferred job = new Deferred(context);
        // await comes before dispatch, so the caller's continuation is attached to job before
        // start can run.
        Object value = job.await(continuation);
        dispatcher.dispatch(() -> job.start(block, scope));
        return value;
    }

    /** firstOrNull(): the first value the flow emits (collection then stops), or null if none. */
    public static Object firstOrNull(DataFlow flow, Continuation<?> continuation) {
        return new FirstValueCollector(continuation).run(flow);
    }
}
