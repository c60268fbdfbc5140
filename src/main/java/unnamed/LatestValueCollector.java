/*
 * Overwrites watcher.last with every emitted value and never suspends, returning Unit at once, so
 * only the newest value survives.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Flow collector that keeps each value as its FlowWatcher's latest. */
public final class LatestValueCollector implements FlowCollector {
    public final FlowWatcher watcher;

    public LatestValueCollector(int kind, FlowWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        watcher.last = value;
        return Unit.INSTANCE;
    }
}
