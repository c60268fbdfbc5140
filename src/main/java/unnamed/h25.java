package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;

/** async: starts block in scope (plus context) on its dispatcher and returns its Deferred. */
public final class h25 {
    public static on0 a(LaunchScope scope, CoroutineContext context, Object start, xd1 block, int defaults) {
        CoroutineContext merged = context == null ? scope.context : scope.context.plus(context);
        on0 job = new on0(merged);
        if (scope.cancelled) {
            job.complete(ResultKt.createFailure(new CancellationException("Scope was cancelled")));
            return job;
        }
        TaskDispatcher dispatcher = TaskDispatcher.of(merged);
        if (dispatcher == null) {
            job.start(block, scope);
        } else {
            dispatcher.dispatch(() -> job.start(block, scope));
        }
        return job;
    }
}
