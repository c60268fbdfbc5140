/*
 * Kotlin Continuation extended with three operations that take an object: start, suspend-notify
 * and resume. The first two also take a CancelHandler.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface CoroutineContinuation extends Continuation {
    void onSuspended(Object object, CancelHandler handler);

    ResumeToken startCoroutine(Object object, CancelHandler handler);

    void resumeCoroutine(Object object);
}
