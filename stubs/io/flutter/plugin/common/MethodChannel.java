// Stands in for Flutter's io.flutter.plugin.common.MethodChannel (no codec: values pass as they are).
package io.flutter.plugin.common;

import unnamed.MethodCallHandler;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        // Passes the handler unwrapped, where Flutter wraps it to decode calls.
        messenger.setMessageHandler(name, handler);
    }
}
