/*
 * onListen receives the subscriber's arguments together with the sink, and onCancel takes no
 * arguments.
 */
package unnamed;

// An event channel's stream handler: a listener subscribes with a sink and later cancels.
public interface EventStreamHandler {
   void onListen(Object arguments, EventSink sink);

   void onCancel();
}
