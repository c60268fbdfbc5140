/*
 * Holds a fixed coroutine context and a cancelled flag; volatile makes a cancel on one thread
 * visible to readers on others.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/** A CoroutineScope: the context its coroutines start in; once cancelled it starts none. */
public class LaunchScope {
    public final CoroutineContext context;
    public volatile boolean cancelled;

    public LaunchScope(CoroutineContext context) {
        this.context = context;
    }
}
