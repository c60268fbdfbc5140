// Stand-in for firebase_messaging's background service: only its shared background executor.
package io.flutter.plugins.firebase.messaging;

public final class FlutterFirebaseMessagingBackgroundService {
    public static final FlutterFirebaseMessagingBackgroundExecutor flutterBackgroundExecutor = new FlutterFirebaseMessagingBackgroundExecutor();
}
