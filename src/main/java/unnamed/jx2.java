package unnamed;

/** A ProducerScope without a buffer: send hands each value straight to the collector. */
public final class jx2 {
    public jx2(FlowItem collector) {
    }
}
