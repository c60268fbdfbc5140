/*
 * Accepts every emitted value and discards it, returning Unit.INSTANCE at once, so collection
 * never suspends. INSTANCE is shared because the collector keeps no state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The collector that ignores every value (kotlinx NopCollector). */
public final class NopCollector implements FlowCollector {
    public static final NopCollector INSTANCE = new NopCollector();

    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
