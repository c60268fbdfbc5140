package unnamed;

import kotlin.coroutines.Continuation;

/** Work with a pending step a; f waits until it is done. */
public final class fl {
    public final on0 a;

    public fl(on0 a) {
        this.a = a;
    }

    public static Object f(fl target, Continuation<?> continuation) {
        return target.a.D(continuation);
    }
}
