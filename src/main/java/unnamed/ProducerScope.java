/*
 * Passes each sent value directly to one FlowCollector and returns emit's result as is, so the
 * caller sees whatever the collector returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A ProducerScope without a buffer: send hands each value straight to the collector. */
public final class ProducerScope {
    public final FlowCollector collector;

    public ProducerScope(FlowCollector collector) {
        this.collector = collector;
    }

    public Object send(Object value, Continuation continuation) {
        return collector.emit(value, continuation);
    }
}
