/*
 * A single mutable slot, so the sink can be replaced or cleared without replacing the holder
 * object.
 */
package unnamed;

// Keeps the current event sink of an event channel, null while nobody listens.
public final class EventSinkHolder {
   public EventSink sink;
}
