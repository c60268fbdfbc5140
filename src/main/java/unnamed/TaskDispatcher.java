/*
 * Coroutine dispatcher backed by a scheduled executor. dispatch queues work on the executor,
 * scheduleResumeAfterDelay resumes a continuation after a delay, and resume sends a continuation
 * back to the dispatcher found in its own context. threads builds the daemon pool that such a
 * dispatcher runs on.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** A coroutine dispatcher: the context element that says on which threads coroutines run. */
public class TaskDispatcher extends AbstractCoroutineContextElement implements DelaySource {
    /**
     * One shared key, so a context holds at most one TaskDispatcher and of can find it.
     */
    public static final CoroutineContext.Key KEY = new CoroutineContext.Key() {
    };
    public final ScheduledExecutorService executor;

    public TaskDispatcher(ScheduledExecutorService executor) {
        super(KEY);
        this.executor = executor;
    }

    public void dispatch(Runnable block) {
        executor.execute(block);
    }

    @Override
    public void scheduleResumeAfterDelay(long millis, Continuation continuation) {
        // Goes through resume rather than the continuation itself, so the continuation runs on its
        // own context's dispatcher, not on the timer thread.
        executor.schedule(() -> resume(continuation, Unit.INSTANCE), millis, TimeUnit.MILLISECONDS);
    }

    public static TaskDispatcher of(CoroutineContext context) {
        // Null when the context holds no dispatcher.
        return (TaskDispatcher) context.get(KEY);
    }

    /** Resumes on the dispatcher of the continuation's context, or on this thread if it has none. */
    public static void resume(Continuation continuation, Object result) {
        TaskDispatcher dispatcher = of(continuation.getContext());
        if (dispatcher == null) {
            continuation.resumeWith(result);
        } else {
            dispatcher.dispatch(() -> continuation.resumeWith(result));
        }
    }

    public static ScheduledExecutorService threads(int count, String name) {
        return new ScheduledThreadPoolExecutor(count, r -> {
            Thread thread = new Thread(r, name);
            // Daemon threads do not keep the JVM alive; every thread in the pool gets the same
            // name.
            thread.setDaemon(true);
            return thread;
        });
    }
}
