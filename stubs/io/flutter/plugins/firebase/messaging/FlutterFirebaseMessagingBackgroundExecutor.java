// Stand-in for firebase_messaging's background executor. No Dart isolate runs here: each message
// intent is kept as handled and its latch counted down at once, so the waiting worker goes on.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public final class FlutterFirebaseMessagingBackgroundExecutor {
    /**
     * An extra list, absent from the plugin's executor, that records every intent passed in.
     */
    public final List<Intent> handled = new CopyOnWriteArrayList<>();

    public void executeDartCallbackInBackgroundIsolate(Intent intent, CountDownLatch latch) {
        handled.add(intent);
        if (latch != null) {
            latch.countDown();
        }
    }
}
