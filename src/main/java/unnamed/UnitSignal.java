package unnamed;

import kotlin.Unit;

/** A CompletableDeferred of Unit: a signal that fire() fires once. */
public final class UnitSignal extends Deferred {
    public final void fire() {
        complete(Unit.INSTANCE);
    }
}
