// Stands in for Flutter's io.flutter.plugin.common.EventChannel (no codec: events pass as they are).
package io.flutter.plugin.common;

import unnamed.EventStreamHandler;

public class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(EventStreamHandler handler) {
        // Passes the handler unwrapped, where Flutter wraps it to decode calls.
        messenger.setMessageHandler(name, handler);
    }
}
