package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** The health plugin's client holder Y (HealthConnectClient), also a flow of its one value. */
public final class HealthClientFlow implements DataFlow {
    public final Object Y;
    public final Object value;

    public HealthClientFlow(Object Y, Object value) {
        this.Y = Y;
        this.value = value;
    }

    @Override
    public Object collect(FlowItem collector, Continuation<?> continuation) {
        Object emitted = collector.emit(value, continuation);
        return emitted == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emitted : Unit.INSTANCE;
    }
}
