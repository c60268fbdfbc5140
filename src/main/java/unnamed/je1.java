package unnamed;

/** A fusible flow (kotlinx FusibleFlow): o returns the flow with context, buffer and overflow merged in. */
public interface je1 extends DataFlow {
    DataFlow o(hc0 context, int capacity, dr onBufferOverflow);
}
