package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Flow collector; kind 1 keeps each value as FlowWatcher's latest. */
public final class LatestValueCollector implements FlowCollector {
    public final Object target;

    public LatestValueCollector(int kind, Object target) {
        this.target = target;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        ((FlowWatcher) target).last = value;
        return Unit.INSTANCE;
    }
}
