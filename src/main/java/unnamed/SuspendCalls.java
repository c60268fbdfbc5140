package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** withContext and Flow.firstOrNull. */
public final class SuspendCalls {
    /**
     * withContext(dispatcher, block): block runs on dispatcher and its value resumes the caller;
     * already on that dispatcher, block runs at once in the caller's frame.
     */
    public static Object d(TaskDispatcher dispatcher, xd1 block, Continuation<?> continuation) {
        CoroutineContext context = continuation.getContext().plus(dispatcher);
        LaunchScope scope = new LaunchScope(context);
        if (TaskDispatcher.of(continuation.getContext()) == dispatcher) {
            return block.g(scope, continuation);
        }
        Deferred job = new Deferred(context);
        Object value = job.D(continuation);
        dispatcher.dispatch(() -> job.start(block, scope));
        return value;
    }

    /** firstOrNull(): the first value the flow emits (collection then stops), or null if none. */
    public static Object e(DataFlow flow, Continuation<?> continuation) {
        return new FirstValueCollector(continuation).run(flow);
    }
}
