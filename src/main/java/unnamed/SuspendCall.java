/*
 * A suspending operation that takes its continuation explicitly and returns its result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending call with a result. */
public interface SuspendCall {
    Object call(Continuation<?> continuation);
}
