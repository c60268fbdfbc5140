package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending call with a result. */
public interface jd1 {
    Object a(Continuation<?> continuation);
}
