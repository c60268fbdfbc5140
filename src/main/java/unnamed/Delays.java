/*
 * delay returns Unit at once for zero or negative millis, without suspending; otherwise it
 * schedules the resume on the context's TaskDispatcher or, when there is none, the main
 * dispatcher, then reports suspension.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** delay(millis): suspends, and the dispatcher in the context (else the default delay) resumes. */
public final class Delays {
    public static Object delay(long millis, Continuation<?> continuation) {
        if (millis <= 0) {
            return Unit.INSTANCE;
        }
        DelaySource source = TaskDispatcher.of(continuation.getContext());
        if (source == null) {
            source = MainDispatcherHolder.MAIN_DISPATCHER;
        }
        source.scheduleResumeAfterDelay(millis, continuation);
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
