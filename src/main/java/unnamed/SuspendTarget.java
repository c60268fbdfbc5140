/*
 * One-argument suspending call that takes its continuation explicitly.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending call; SuspendDelegateContinuation re-enters it with a null argument. */
public interface SuspendTarget {
    Object handle(Object value, Continuation continuation);
}
