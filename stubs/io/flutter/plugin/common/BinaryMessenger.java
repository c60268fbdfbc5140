// Stands in for Flutter's io.flutter.plugin.common.BinaryMessenger: channels register their
// handler by name; no bytes cross, as no Dart runs here.
package io.flutter.plugin.common;

/**
 * Unlike Flutter's, it has no send methods.
 */
public interface BinaryMessenger {
    void setMessageHandler(String channel, Object handler);
}
