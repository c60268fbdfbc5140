package unnamed;

import kotlin.Unit;

/** A CompletableDeferred of Unit: a signal that d() fires once. */
public final class UnitSignal extends Deferred {
    public final void d() {
        complete(Unit.INSTANCE);
    }
}
