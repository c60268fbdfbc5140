package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Flow collector; kind 1 keeps each value as cu's latest. */
public final class vs implements FlowItem {
    public final Object target;

    public vs(int kind, Object target) {
        this.target = target;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        ((cu) target).last = value;
        return Unit.INSTANCE;
    }
}
