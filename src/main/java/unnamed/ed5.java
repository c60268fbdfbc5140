package unnamed;

import kotlin.coroutines.Continuation;

/** Sends a request to Health Connect. Stand-in with no service: every permission asked is granted. */
public final class ed5 {
    public static Object a(k22 request, Continuation<?> continuation) {
        return request.a;
    }
}
