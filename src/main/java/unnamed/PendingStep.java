package unnamed;

import kotlin.coroutines.Continuation;

/** Work with a pending step a; f waits until it is done. */
public final class PendingStep {
    public final Deferred a;

    public PendingStep(Deferred a) {
        this.a = a;
    }

    public static Object f(PendingStep target, Continuation<?> continuation) {
        return target.a.D(continuation);
    }
}
