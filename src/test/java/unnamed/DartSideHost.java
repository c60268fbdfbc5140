/*
 * Base class for Robolectric tests that play the Dart side of the recorder method channel that
 * MainActivity registers. Before each test it resets RecorderService.status to an idle map, builds
 * and fully sets up MainActivity, then keeps its engine's DartExecutor and a RecordDatabase opened
 * on the activity. Subclasses send channel calls through call(), which collects the answer in a
 * Reply and idles the main looper so the answer has arrived on return. seed() writes rows straight
 * into the database, and nextService()/nextActivity() read back the intents the app started.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import cloud.selnolin.selnolin.MainActivity;
import cloud.selnolin.selnolin.recorder.RecorderService;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

// Plays the Dart side: calls on the recorder channel that MainActivity registers.
public abstract class DartSideHost {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    DartExecutor dart;
    RecordDatabase db;

    /**
     * Records whatever the channel answered; count goes up on every callback, so a test can check
     * that a call was answered exactly once, or not yet at all.
     */
    static final class Reply implements ResultWriter {
        Object value;
        String code;
        String message;
        Object details;
        boolean notImplemented;
        int count;

        public void success(Object result) {
            value = result;
            count++;
        }

        public void error(String code, String message, Object details) {
            this.code = code;
            this.message = message;
            this.details = details;
            count++;
        }

        public void notImplemented() {
            notImplemented = true;
            count++;
        }
    }

    @Before
    public void startApp() {
        // Set before setup() so the activity sees an idle recorder state when it starts.
        RecorderService.status = Collections.singletonMap("state", "idle");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        dart = activity.getFlutterEngine().getDartExecutor();
        db = RecordDatabase.Companion.open(activity);
    }

    Intent nextService() {
        return shadowOf(activity.getApplication()).getNextStartedService();
    }

    Intent nextActivity() {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /**
     * keyValues alternate key and value, so call("export", "id", "e1") sends {id=e1}; an odd count
     * throws ArrayIndexOutOfBoundsException at keyValues[i + 1].
     */
    Reply call(String method, Object... keyValues) {
        Map args = new HashMap();
        for (int i = 0; i < keyValues.length; i += 2) {
            args.put(keyValues[i], keyValues[i + 1]);
        }
        Reply reply = new Reply();
        dart.invokeMethod(MainActivity.RECORDER_CHANNEL, method, args, reply);
        // Replies are posted to the main looper; without idling it, the Reply would still be empty
        // when returned.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    // A recording with kept points (lat, lon, alt) one second apart from startedAt.
    void seed(String id, String state, long startedAt, double[][] points) {
        SQLiteDatabase w = db.getWritableDatabase();
        // Recording row with sport 'run', updated_at equal to startedAt, finished_at 900000 ms
        // later, and a fixed 600000 ms moving time and 2500.5 m distance.
        w.execSQL("INSERT INTO recording (id, sport, state, started_at, updated_at, finished_at, moving_ms, distance_m)"
                + " VALUES (?, 'run', ?, ?, ?, ?, 600000, 2500.5)",
                new Object[]{id, state, startedAt, startedAt, startedAt + 900000});
        for (int i = 0; i < points.length; i++) {
            // Point i gets seq i and time startedAt + i * 1000, with kept and moving both set to
            // 1.
            w.execSQL("INSERT INTO point (rec_id, seq, t, lat, lon, alt, kept, moving) VALUES (?, ?, ?, ?, ?, ?, 1, 1)",
                    new Object[]{id, i, startedAt + i * 1000L, points[i][0], points[i][1], points[i][2]});
        }
    }
}
