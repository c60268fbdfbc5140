package unnamed;

import kotlin.Unit;

/** A CompletableDeferred of Unit: a signal that d() fires once. */
public final class w70 extends on0 {
    public final void d() {
        complete(Unit.INSTANCE);
    }
}
