/*
 * As a flow, it emits value once and ends. collect returns the suspension marker if the collector
 * suspends, and Unit otherwise.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** The health plugin's client holder (HealthConnectClient), also a flow of its one value. */
public final class HealthClientFlow implements DataFlow {
    public final HealthConnectClient client;
    public final Object value;

    public HealthClientFlow(HealthConnectClient client, Object value) {
        this.client = client;
        this.value = value;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation<?> continuation) {
        Object emitted = collector.emit(value, continuation);
        return emitted == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emitted : Unit.INSTANCE;
    }
}
