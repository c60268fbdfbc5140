/*
 * Lets buffer and context operators be taken into the flow itself instead of wrapping it.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/** A flow that takes a context, buffer capacity and overflow policy into itself (FusibleFlow). */
public interface FusibleSource extends DataFlow {
    DataFlow fuse(CoroutineContext context, int capacity, OverflowPolicy overflow);
}
