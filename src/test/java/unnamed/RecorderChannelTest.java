/*
 * Drives the recorder's method channel as the Dart side would, through helpers inherited from the
 * host base class, and checks the effects on the recorder service intents, the recordings
 * database, the state event channel, the window, the power manager and the pairing prefs. Calls
 * return a reply whose value, error code, message and not-implemented flag are asserted directly.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.WindowManager;

import cloud.selnolin.selnolin.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecorderChannelTest extends DartSideHost {
    @Test
    public void startHandsArgumentsAndNewIdToTheService() {
        // Camel-case arguments become snake-case intent extras, the int club run id is read back
        // as a long, and the reply value is the new recording id that the intent also carries.
        Reply reply = call("start", "sport", "walk", "audioEveryM", 500, "clubRunId", 7, "autoPause", false);
        Intent intent = nextService();
        assertEquals("bhr.recorder.START", intent.getAction());
        assertEquals(reply.value, intent.getStringExtra("id"));
        assertEquals("walk", intent.getStringExtra("sport"));
        assertEquals(500, intent.getIntExtra("audio_every_m", 0));
        assertEquals(7L, intent.getLongExtra("club_run_id", 0));
        assertFalse(intent.getBooleanExtra("auto_pause", true));
    }

    @Test
    public void controlCallsHandTheirActionToTheService() {
        for (String method : new String[]{"pause", "resume", "lap", "finish", "discard", "recover"}) {
            assertEquals(1, call(method).count);
            // Each control call replies once and starts the service with the method name
            // upper-cased after the action prefix.
            assertEquals("bhr.recorder." + method.toUpperCase(), nextService().getAction());
        }
    }

    @Test
    public void storedRecordingsAndDetails() {
        seed("r1", "finished", 1_000_000L, new double[][]{{47.1, 8.5, 400}, {47.2, 8.6, 410}, {47.3, 8.7, 420}});
        db.addSample("r1", "hr", 140, 1);
        db.addSample("r1", "hr", 150, 2);
        db.addEvent("r1", "split", 301234.9, 5);
        assertEquals("r1", ((Map) ((List) call("recordings").value).get(0)).get("id"));
        assertEquals(2500.5, ((Map) call("recording", "id", "r1").value).get("distanceM"));
        // Only the points after sequence 1 come back.
        assertEquals(1, ((List) call("track", "id", "r1", "afterSeq", 1).value).size());
        // Within a raw row the latitude is at index 3.
        assertEquals(47.2, ((List) ((List) call("raw", "id", "r1").value).get(1)).get(3));
        Map details = (Map) call("details", "id", "r1").value;
        // The split time 301234.9 is truncated to whole milliseconds.
        assertEquals(Arrays.asList(301234L), details.get("splitsMs"));
        // Average and maximum come from the two heart-rate samples, 140 and 150; with no cadence
        // samples the cadence average is null.
        assertEquals(145.0, details.get("hrAvg"));
        assertEquals(150.0, details.get("hrMax"));
        assertNull(details.get("cadenceAvg"));
        assertEquals(Arrays.asList("r1"), call("pendingUploads").value);
        call("markUploaded", "id", "r1", "serverId", 99L, "meta", "{}");
        // Marking the recording uploaded removes it from the pending list.
        assertEquals(new ArrayList(), call("pendingUploads").value);
        call("setMeta", "id", "r1", "meta", "{\"title\":\"x\"}");
        assertEquals("{\"title\":\"x\"}", db.findRecording("r1").get("meta"));
    }

    @Test
    public void openRecordingIsInterruptedUntilFinishedOrDiscarded() {
        List<Object> events = new ArrayList<>();
        dart.listen(MainActivity.STATE_CHANNEL, null, new EventSink() {
            public void success(Object event) {
                events.add(event);
            }

            public void error(String code, String message, Object details) {
            }

            public void endOfStream() {
            }
        });
        seed("r2", "paused", 2_000_000L, new double[0][]);
        Map status = (Map) call("status").value;
        // A seeded open recording that no running service owns is reported as interrupted, along
        // with the state it was saved in.
        assertEquals("interrupted", status.get("state"));
        assertEquals("paused", status.get("recordedState"));
        call("finishInterrupted", "id", "r2");
        assertEquals("finished", db.findRecording("r2").get("state"));
        assertEquals("idle", ((Map) events.get(0)).get("state"));
        seed("r3", "recording", 3_000_000L, new double[0][]);
        call("discardRecording", "id", "r3");
        assertNull(db.findRecording("r3"));
        // Finishing and discarding each send exactly one state event, so two in all.
        assertEquals(2, events.size());
    }

    @Test
    public void screenAndBatteryFlags() {
        call("keepScreenOn", "on", true);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(false, call("batteryUnrestricted").value);
        PowerManager power = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIgnoringBatteryOptimizations(activity.getPackageName(), true);
        // The reply follows whatever the power manager reports for this package.
        assertEquals(true, call("batteryUnrestricted").value);
        call("openBatterySettings");
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS",
                nextActivity().getAction());
    }

    @Test
    public void heartRatePairingPrefs() {
        assertNull(call("hrPaired").value);
        call("hrPair", "address", "AA:BB", "name", "Strap");
        assertEquals("Strap", ((Map) call("hrPaired").value).get("name"));
        call("hrUnpair");
        // Unpairing clears the stored strap, so the lookup is null again.
        assertNull(call("hrPaired").value);
    }

    @Test
    public void missingArgumentAndUnknownMethod() {
        // A call missing its server id and meta fails with the recorder error code rather than
        // throwing.
        Reply reply = call("markUploaded", "id", "r1");
        assertEquals("recorder", reply.code);
        assertNotNull(reply.message);
        assertTrue(call("fly").notImplemented);
    }

    @Test
    public void shareNeedsALiveScreen() {
        // With the activity destroyed there is nothing to share from, so the call fails with a
        // message.
        controller.pause().stop().destroy();
        Reply reply = call("shareSheet", "path", "/x.png");
        assertEquals("No screen to share from", reply.message);
    }
}
