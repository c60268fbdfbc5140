// Stands in for Flutter's io.flutter.embedding.engine.dart.DartExecutor: no Dart and no codec;
// channel handlers are kept by name and a host (a test, the start example) plays the Dart side
// with invokeMethod, listen and cancel, passing Java values as they are.
package io.flutter.embedding.engine.dart;

import java.util.HashMap;

import io.flutter.plugin.common.BinaryMessenger;
import unnamed.EventStreamHandler;
import unnamed.MethodCall;
import unnamed.MethodCallHandler;
import unnamed.ResultWriter;
import unnamed.EventSink;

public class DartExecutor implements BinaryMessenger {
    private final HashMap<String, Object> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, Object handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    // A call on a channel with no handler is answered as not implemented (Dart's MissingPluginException).
    public void invokeMethod(String channel, String method, Object arguments, ResultWriter reply) {
        Object handler = handlers.get(channel);
        if (handler instanceof MethodCallHandler) {
            ((MethodCallHandler) handler).onMethodCall(new MethodCall(method, arguments), reply);
        } else {
            reply.notImplemented();
        }
    }

    public void listen(String channel, Object arguments, EventSink events) {
        ((EventStreamHandler) handlers.get(channel)).onListen(arguments, events);
    }

    public void cancel(String channel) {
        ((EventStreamHandler) handlers.get(channel)).onCancel();
    }
}
