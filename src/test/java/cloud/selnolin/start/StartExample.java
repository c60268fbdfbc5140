/*
 * Drives the app's MainActivity under Robolectric from a text script and prints every
 * recorder-channel reply and state-channel event, so a run can be read as a transcript. run() sets
 * up permissions, GPS and the step and pressure sensors, then hands each script line to step().
 * step() turns a line into a channel call, a location fix, a sensor event, strap data or passing
 * time. After anything that can make the app start RecorderService, settle() brings the service
 * up, feeds it the queued intents and runs the worker and main loopers. pass() advances time
 * through those same loopers.
 */
package cloud.selnolin.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import cloud.selnolin.selnolin.MainActivity;
import cloud.selnolin.selnolin.recorder.RecorderService;
import clubserver.ClubLiveServer;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import unnamed.HrMonitor;
import unnamed.ResultWriter;
import unnamed.EventSink;

/**
 * The start: runs the real MainActivity under Robolectric (the Android host) and plays the Dart
 * side from a plain text script, one step a line (see src/test/java/cloud/selnolin/start/short-run.txt):
 *   call METHOD [key=value ...]  a call on the recorder channel; values are strings, or typed as
 *                                key:i= key:l= key:d= key:b= key:bytes=FILE key:floats=1,2 key:null
 *   fix LAT LON [ACC [SPEED [ALT]]]  a GPS fix        steps N     N step detector events
 *   pressure HPA   barometer    hr BPM   strap value   hrbattery PCT   strap battery
 *   wait MS        time passes, due tasks run         live TOKEN  starts the local club server
 * $id stands for the id the last start call returned, $live for the club server's URL.
 * Run: mvn -q test -Dtest=StartExample -Dscript=src/test/java/cloud/selnolin/start/short-run.txt
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    Application app;
    DartExecutor dart;
    /**
     * Stays null until the app first starts RecorderService. settle() resets it to null after the
     * service stops itself, so a later intent builds a new one.
     */
    ServiceController<RecorderService> service;
    LocationManager locations;
    SensorManager sensors;
    Sensor stepSensor;
    Sensor pressureSensor;
    /**
     * Null until a "live" step runs. While it is set, $live expands to its URL and settle() pauses
     * briefly on each call.
     */
    ClubLiveServer live;
    /**
     * Holds the last "start" result as text, so a script can run "call stop id=$id". It stays
     * empty until a start call succeeds, so $id expands to nothing before then.
     */
    String id = "";

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = activity.getApplication();
        // Granted up front so the app never waits on a permission prompt that no one in a test can
        // answer.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.BLUETOOTH_CONNECT);
        locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        sensors = app.getSystemService(SensorManager.class);
        stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        pressureSensor = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        // The shadow SensorManager starts with no sensors, so these two are added before anything
        // asks for the step or pressure types.
        shadowOf(sensors).addSensor(stepSensor);
        shadowOf(sensors).addSensor(pressureSensor);
        dart = activity.getFlutterEngine().getDartExecutor();
        // State events go to stdout as they arrive, between the "> line" and "< result" lines of
        // the step that caused them.
        dart.listen(MainActivity.STATE_CHANNEL, null, new EventSink() {
            public void success(Object event) {
                System.out.println("  state: " + event);
            }

            public void error(String code, String message, Object details) {
                System.out.println("  state error: " + code + " " + message);
            }

            public void endOfStream() {
                System.out.println("  state: end");
            }
        });
        try {
            // The -Dscript property picks the script and short-run.txt is the default. All lines
            // are read before the first step runs.
            for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "src/test/java/cloud/selnolin/start/short-run.txt")))) {
                line = line.trim();
                // Blank lines and lines starting with # are skipped, so scripts can carry
                // comments.
                if (!line.isEmpty() && !line.startsWith("#")) {
                    System.out.println("> " + line);
                    // Placeholders are swapped before the split, so each one always stands for a
                    // whole token. Without a club server, $live expands to an empty string, and
                    // "url=$live" becomes the empty value "url=".
                    step(line.replace("$id", id).replace("$live", live != null ? live.url() : "").split("\\s+"));
                }
            }
        } finally {
            // Runs even when a step throws, so the service is destroyed and the server's port is
            // freed, and the post count is still printed.
            if (service != null) {
                service.destroy();
            }
            if (live != null) {
                System.out.println("club server received " + live.posts.size() + " posts");
                live.stop();
            }
        }
    }

    void step(String[] w) throws Exception {
        switch (w[0]) {
            case "call":
                Map<String, Object> args = new LinkedHashMap<>();
                // Arguments start at the third token. Each must contain '=', because with no '='
                // indexOf gives -1 and substring(0, -1) throws. In "count:i=3" the key becomes
                // "count" once the ":i" suffix is removed, and value() turns "3" into Integer 3.
                // When a key repeats, the later value wins but the key keeps its first position.
                for (int i = 2; i < w.length; i++) {
                    int eq = w[i].indexOf('=');
                    args.put(w[i].substring(0, eq).replaceAll(":.*", ""), value(w[i].substring(0, eq), w[i].substring(eq + 1)));
                }
                dart.invokeMethod(MainActivity.RECORDER_CHANNEL, w[1], args, new ResultWriter() {
                    public void success(Object result) {
                        // Byte-array replies are printed only as a length, so binary exports don't
                        // flood the transcript.
                        System.out.println("< " + (result instanceof byte[] ? ((byte[]) result).length + " bytes" : result));
                        if ("start".equals(w[1])) {
                            // A null result is stored as the text "null".
                            id = String.valueOf(result);
                        }
                    }

                    public void error(String code, String message, Object details) {
                        System.out.println("< error " + code + ": " + message + (details != null ? " " + details : ""));
                    }

                    public void notImplemented() {
                        System.out.println("< not implemented");
                    }
                });
                // The call may have started the service or posted work, so settle() runs before
                // the next script line.
                settle();
                break;
            case "fix":
                Location l = new Location(LocationManager.GPS_PROVIDER);
                l.setLatitude(Double.parseDouble(w[1]));
                l.setLongitude(Double.parseDouble(w[2]));
                // Accuracy defaults to 5 m. Speed and altitude stay unset unless the line gives
                // them.
                l.setAccuracy(w.length > 3 ? Float.parseFloat(w[3]) : 5f);
                if (w.length > 4) {
                    l.setSpeed(Float.parseFloat(w[4]));
                }
                if (w.length > 5) {
                    l.setAltitude(Double.parseDouble(w[5]));
                }
                l.setTime(System.currentTimeMillis());
                // Both clocks are stamped so that code comparing a fix's age against wall time or
                // against elapsed time sees a fresh fix.
                l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(locations).simulateLocation(l);
                settle();
                break;
            case "steps":
                // Each step is one detector event of value 1 followed by half a second of time, so
                // "steps 10" takes five simulated seconds.
                for (int i = 0; i < Integer.parseInt(w[1]); i++) {
                    sensor(stepSensor, 1f);
                    pass(500);
                }
                break;
            case "pressure":
                sensor(pressureSensor, Float.parseFloat(w[1]));
                break;
            case "hr":
            case "hrbattery":
                HrMonitor strap = service != null ? service.get().hrMonitor : null;
                // Strap data can only arrive once the service has built its HrMonitor and that
                // monitor has a GATT connection. Otherwise the step is skipped with a notice.
                if (strap == null || strap.gatt == null) {
                    System.out.println("  no strap connected");
                    break;
                }
                // The connected callback is replayed before every value, so the monitor treats the
                // strap as connected whatever state it was in before.
                strap.onConnectionStateChange(strap.gatt, 0, BluetoothProfile.STATE_CONNECTED);
                int v = Integer.parseInt(w[1]);
                if (w[0].equals("hr")) {
                    // The rate is sent little-endian after a leading 1 byte. For example, "hr 300"
                    // sends {1, 44, 1}, because 300 is 44 + 1×256.
                    strap.onCharacteristicChanged(strap.gatt, new BluetoothGattCharacteristic(HrMonitor.HR_MEASUREMENT, 16, 0),
                            new byte[]{1, (byte) v, (byte) (v >> 8)});
                } else {
                    // The battery percentage goes in a single byte with status 0, as a successful
                    // read.
                    strap.onCharacteristicRead(strap.gatt, new BluetoothGattCharacteristic(HrMonitor.BATTERY_LEVEL, 2, 0),
                            new byte[]{(byte) v}, 0);
                }
                settle();
                break;
            case "wait":
                pass(Long.parseLong(w[1]));
                break;
            case "live":
                live = new ClubLiveServer(w[1], 0);
                System.out.println("  club server at " + live.url());
                break;
            default:
                System.out.println("  unknown step");
        }
    }

    static Object value(String key, String text) throws Exception {
        // The type is everything after the first ':' in the key. A key with no ':', or with an
        // unknown type, keeps the text as a String.
        String type = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "s";
        switch (type) {
            case "i": return Integer.valueOf(text);
            case "l": return Long.valueOf(text);
            case "d": return Double.valueOf(text);
            case "b": return Boolean.valueOf(text);
            case "null": return null;
            // The path is resolved against the working directory, which is the project root under
            // mvn.
            case "bytes": return Files.readAllBytes(Paths.get(text));
            case "floats":
                // "floats=1,2.5" becomes {1f, 2.5f}. A non-numeric part throws
                // NumberFormatException.
                String[] parts = text.split(",");
                float[] floats = new float[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    floats[i] = Float.parseFloat(parts[i]);
                }
                return floats;
            default: return text;
        }
    }

    void sensor(Sensor sensor, float value) throws Exception {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{value}).build());
        settle();
    }

    // Lets time pass a second at a time, running the service's worker and the main thread.
    void pass(long ms) throws Exception {
        // Time moves in slices of at most one second, with a settle() after each. This lets work
        // posted during one second run before the next. For example, 2500 ms runs as 1000, 1000,
        // then 500. Zero or a negative value does nothing.
        for (long left = ms; left > 0; left -= 1000) {
            Duration d = Duration.ofMillis(Math.min(1000, left));
            // Once the service exists, time is advanced on its worker looper. The closing settle()
            // then runs whatever has come due on the main looper.
            if (service != null) {
                shadowOf(service.get().workerThread.getLooper()).idleFor(d);
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(d);
            }
            settle();
        }
    }

    // Starts RecorderService as Android would for each intent the app sent it, then runs what is due.
    void settle() throws Exception {
        // Every queued start intent is drained. The first builds and creates the service, and
        // later ones go to the same instance, each through onStartCommand with start id 1.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (service == null) {
                service = Robolectric.buildService(RecorderService.class, intent).create();
            } else {
                service.withIntent(intent);
            }
            service.startCommand(0, 1);
        }
        // A service that stopped itself is destroyed here, as Android would do, and dropped, so
        // the next start intent creates a fresh one.
        if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
            service.destroy();
            service = null;
        }
        if (service != null) {
            shadowOf(service.get().workerThread.getLooper()).idle();
        }
        if (live != null) {
            // Gives the club server's own threads a moment to accept the posts the app has just
            // sent.
            Thread.sleep(50);
        }
        // The main looper runs last, so replies and state events that the worker posted back are
        // delivered before the step ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
