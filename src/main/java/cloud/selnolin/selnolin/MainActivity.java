/*
 * Hosts the Flutter UI and wires two channels to the recorder. configureFlutterEngine opens the
 * RecordDatabase, hands it to a DispatchAdapter on the recorder channel, and registers this
 * activity as the state channel's stream handler. While Dart listens, this activity is
 * RecorderService.stateListener. onState then forwards each status map to the current sink. The
 * engine hooks, onListen and onCancel run on the main thread. onState may arrive from the
 * service's thread, so it hops back through RecorderBridge.mainHandler.
 */
package cloud.selnolin.selnolin;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;

import cloud.selnolin.selnolin.recorder.RecorderService;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import unnamed.DispatchAdapter;
import unnamed.EventStreamHandler;
import unnamed.RecordDatabase;
import unnamed.RecorderBridge;
import unnamed.StateListener;
import unnamed.EventSink;

// The app's start: a Flutter host whose recorder channel is answered by RecorderBridge.dispatch and
// whose state channel streams RecorderService status maps.
public final class MainActivity extends FlutterActivity implements EventStreamHandler, StateListener {
    public static final String RECORDER_CHANNEL = "selnolin/recorder";
    public static final String STATE_CHANNEL = "selnolin/recorder/state";
    /**
     * Volatile because onListen and onCancel write it and the posted runnable reads it; null means
     * no listener.
     */
    public volatile EventSink events;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        BinaryMessenger messenger = flutterEngine.getDartExecutor();
        RecordDatabase db = RecordDatabase.Companion.open(this);
        new MethodChannel(messenger, RECORDER_CHANNEL).setMethodCallHandler(new DispatchAdapter(0, getApplicationContext(), db));
        new EventChannel(messenger, STATE_CHANNEL).setStreamHandler(this);
        // A WeakReference keeps RecorderBridge from holding the activity alive after it is
        // destroyed.
        RecorderBridge.activityRef = new WeakReference<Activity>(this);
    }

    @Override
    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
        // Detaches the sink and the service listener first, so no state is posted to a dead
        // engine.
        onCancel();
        // Cleared only while it still points here, so a newer activity that already took the slot
        // is not wiped.
        if (RecorderBridge.activityRef.get() == this) {
            RecorderBridge.activityRef = new WeakReference<>(null);
        }
    }

    @Override
    public void onListen(Object arguments, EventSink sink) {
        events = sink;
        // Replaces any earlier listener; one activity receives state at a time.
        RecorderService.stateListener = this;
    }

    @Override
    public void onCancel() {
        events = null;
        // The identity check leaves a listener that another activity registered in place.
        if (RecorderService.stateListener == this) {
            RecorderService.stateListener = null;
        }
    }

    // The service calls this from its worker thread; the event goes out on the main thread.
    @Override
    public void onState(Map status) {
        RecorderBridge.mainHandler.post(() -> {
            // The sink is read when the runnable runs, not when onState is called, so an onCancel
            // in between drops the event.
            EventSink sink = events;
            if (sink != null) {
                sink.success(status);
            }
        });
    }
}
