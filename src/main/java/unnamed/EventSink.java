/*
 * Three callbacks: one for a value, one for an error with code, message and details, one for the
 * end.
 */
package unnamed;

// The event sink an event channel hands to EventStreamHandler.onListen.
public interface EventSink {
   void success(Object event);

   void error(String code, String message, Object details);

   void endOfStream();
}
