package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The collector that ignores every value (kotlinx NopCollector). */
public final class rl2 implements FlowItem {
    public static final rl2 X = new rl2();

    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
