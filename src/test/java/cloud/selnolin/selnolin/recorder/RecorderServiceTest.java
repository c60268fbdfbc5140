package cloud.selnolin.selnolin.recorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.hardware.Sensor;
import android.speech.tts.TextToSpeech;

import clubserver.ClubLiveServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.HrMonitor;

@RunWith(RobolectricTestRunner.class)
public class RecorderServiceTest extends RecorderHarness {

    @Test
    public void a1StartMakesRowStartEventAndSession() {
        send(action("START").putExtra("sport", "walk").putExtra("auto_pause", false)
                .putExtra("audio_every_m", 500).putExtra("voice", "hi").putExtra("id", "r1")
                .putExtra("live_url", "http://127.0.0.1:9/live").putExtra("live_token", "t")
                .putExtra("club_run_id", 7L));
        Map row = svc.recordDb.findRecording("r1");
        assertEquals("walk", row.get("sport"));
        assertEquals(7L, row.get("clubRunId"));
        assertEquals(false, row.get("autoPause"));
        assertEquals("recording", row.get("state"));
        assertEquals(1, events("start"));
        assertEquals("hi", svc.voiceAnnouncer.language);
        assertEquals(500.0, svc.nextAudioM, 0);
        assertNotNull(svc.liveSession);
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
        // A START during a recording only republishes.
        send(action("START").putExtra("id", "r2"));
        assertEquals("r1", svc.recordId);
        assertNull(svc.recordDb.findRecording("r2"));
    }

    @Test
    public void a2FixesAreFilteredStoredAndMeasured() {
        start();
        fix(0, 5f, 0f, null);
        walk(20, 3f);
        idle(1000);
        fix(north, 40f, 3f, null);
        assertEquals(22, count("SELECT COUNT(*) FROM point WHERE rec_id = ?", svc.recordId));
        assertEquals(21, count("SELECT COUNT(*) FROM point WHERE kept = 1"));
        assertEquals(60, svc.pathTracker.distanceM, 6);
        assertEquals(333, svc.pathTracker.paceAt(android.os.SystemClock.elapsedRealtime()), 40);
        assertEquals(0.0, svc.courseTracker.course, 0.1);
        assertEquals(20L, RecorderService.status.get("seq"));
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(4210);
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().matches("0\\.0\\d km \u00b7 \\d:\\d\\d /km"));
    }

    @Test
    public void a3PauseAndResumeByHand() {
        start();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle(10000);
        send(action("PAUSE"));
        assertEquals("Paused", shadowOf(tts).getLastSpokenText());
        assertEquals("paused", svc.state);
        assertEquals("manual", svc.pauseKind);
        long moving = svc.movingMs;
        idle(30000);
        assertEquals(moving, svc.movingMs);
        send(action("RESUME"));
        idle(5000);
        assertEquals(moving + 5000, svc.movingMs);
        assertEquals("Resumed", shadowOf(tts).getLastSpokenText());
        assertEquals(1, events("pause_manual"));
        assertEquals(1, events("resume_manual"));
    }

    @Test
    public void a4AutoPauseOnStandstillAndResumeOnMotionOrSteps() {
        Sensor steps = sensor(Sensor.TYPE_STEP_DETECTOR);
        start();
        walk(5, 3f);
        for (int i = 0; i < 12; i++) {
            idle(1000);
            fix(north, 5f, 0f, null);
        }
        assertEquals("paused", svc.state);
        assertEquals("auto", svc.pauseKind);
        walk(4, 3f);
        assertEquals("recording", svc.state);
        assertEquals(1, events("resume_auto"));
        for (int i = 0; i < 12; i++) {
            idle(1000);
            fix(north, 5f, 0f, null);
        }
        assertEquals("paused", svc.state);
        for (int i = 0; i < 4; i++) {
            idle(500);
            sensorEvent(steps, 1f);
        }
        idle(1000);
        assertEquals("recording", svc.state);
        assertEquals(2, events("pause_auto"));
    }

    @Test
    public void a5LapCountsAndStoresDistance() {
        start();
        walk(5, 3f);
        send(action("LAP"));
        assertEquals(1, svc.laps);
        assertEquals((long) svc.pathTracker.distanceM, count("SELECT value FROM event WHERE kind = 'lap'"));
    }

    @Test
    public void a6SplitsAndSpokenCues() {
        start();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        walk(3, 3f);
        svc.pathTracker.distanceM = 1005;
        idle(1000);
        assertEquals(1, svc.splits.size());
        assertEquals(1, events("split"));
        assertTrue(shadowOf(tts).getLastSpokenText().startsWith("Distance, 1 kilometre. Time, 0 minutes 4."));
        assertEquals(2000.0, svc.nextAudioM, 0);
    }

    @Test
    public void a7FinishStoresTotalsAndDiscardDeletes() {
        start();
        walk(10, 3f);
        String id = svc.recordId;
        send(action("FINISH"));
        Map row = svc.recordDb.findRecording(id);
        assertEquals("finished", row.get("state"));
        assertNotNull(row.get("endedAt"));
        assertEquals(svc.pathTracker.distanceM, (Double) row.get("distanceM"), 0.001);
        assertEquals(id, RecorderService.status.get("lastId"));
        assertEquals("idle", RecorderService.status.get("state"));
        idle(3000);
        assertEquals("idle", RecorderService.status.get("state"));
        send(action("START"));
        String second = svc.recordId;
        send(action("DISCARD"));
        assertNull(svc.recordDb.findRecording(second));
        assertTrue(RecorderService.status.containsKey("lastId"));
        assertNull(RecorderService.status.get("lastId"));
    }

    @Test
    public void a8StatusIsPublishedToTheListener() {
        List<Map> seen = new ArrayList<>();
        RecorderService.stateListener = seen::add;
        start();
        walk(3, 3f);
        Map last = seen.get(seen.size() - 1);
        assertEquals("recording", last.get("state"));
        assertEquals(svc.recordId, last.get("id"));
        assertEquals(3L, last.get("points"));
        assertEquals(true, last.get("autoPause"));
    }

    @Test
    public void a9InterruptedRecordingIsRestored() {
        start();
        walk(10, 3f);
        String id = svc.recordId;
        svc.pathTracker.distanceM = 2350;
        idle(6000);
        ctl.destroy();
        ctl = null;
        send(action("RECOVER"));
        assertEquals(id, svc.recordId);
        assertEquals(2350, svc.pathTracker.distanceM, 5);
        assertEquals(2, svc.splits.size());
        assertEquals(3000.0, svc.nextAudioM, 0);
        assertEquals(3000.0, svc.splitTracker.nextSplitM, 0);
        assertEquals(9L, svc.pointSeq);
        assertEquals(1, events("recovered"));
        fix(north, 5f, 0f, null);
        assertEquals(1, count("SELECT COUNT(*) FROM point WHERE seq = 10"));
    }

    @Test
    public void a10StepCadenceAndBarometerElevation() {
        Sensor steps = sensor(Sensor.TYPE_STEP_DETECTOR);
        Sensor baro = sensor(Sensor.TYPE_PRESSURE);
        start();
        for (int i = 0; i < 20; i++) {
            idle(500);
            sensorEvent(steps, 1f);
            sensorEvent(baro, 1013.25f - i * 0.06f);
        }
        assertEquals(120, svc.cadenceTracker.computeRate(android.os.SystemClock.elapsedRealtime()), 5);
        assertEquals(1, count("SELECT COUNT(*) FROM sample WHERE kind = 'cadence'"), 1);
        assertEquals(8, svc.elevationTracker.gainM, 1.5);
        assertEquals(List.of("steps", "barometer"), RecorderService.status.get("sensors"));
    }

    @Test
    public void a10GpsElevationWithoutBarometer() {
        start();
        for (int i = 0; i <= 10; i++) {
            idle(1000);
            fix(0, 5f, 0f, i * 2.0);
        }
        assertEquals(20, svc.elevationTracker.gainM, 4);
    }

    @Test
    public void a11HeartRateStrap() {
        app.getSharedPreferences("bhr_recorder", 0).edit().putString("hr_address", "00:11:22:33:AA:BB").commit();
        start();
        idle(1000);
        HrMonitor hr = svc.hrMonitor;
        assertNotNull(hr.gatt);
        hr.onConnectionStateChange(hr.gatt, 0, BluetoothProfile.STATE_CONNECTED);
        hr.onCharacteristicChanged(hr.gatt, new BluetoothGattCharacteristic(HrMonitor.HR_MEASUREMENT, 16, 0),
                new byte[]{0, 120});
        idle(2000);
        hr.onCharacteristicChanged(hr.gatt, new BluetoothGattCharacteristic(HrMonitor.HR_MEASUREMENT, 16, 0),
                new byte[]{1, (byte) 150, 0});
        hr.onCharacteristicRead(hr.gatt, new BluetoothGattCharacteristic(HrMonitor.BATTERY_LEVEL, 2, 0),
                new byte[]{87}, 0);
        idle(0);
        Map s = RecorderService.status;
        assertEquals(true, s.get("hrConnected"));
        assertEquals(150, s.get("hr"));
        assertEquals(135.0, s.get("hrAvg"));
        assertEquals(150, s.get("hrMax"));
        assertEquals(87, s.get("hrBattery"));
        assertEquals(2, svc.recordDb.sensorValues(svc.recordId, "hr").size());
    }

    @Test
    public void a12LivePostsReachTheClubServer() throws Exception {
        ClubLiveServer server = new ClubLiveServer("tok", 0);
        try {
            send(action("START").putExtra("live_url", server.url()).putExtra("live_token", "tok")
                    .putExtra("club_run_id", 3L));
            walk(16, 3f);
            awaitLive();
            assertEquals("ok", svc.liveSession.status);
            assertEquals(1, server.posts.size());
            assertTrue(server.posts.get(0).contains("\"finished\":false"));
            unnamed.LiveSession session = svc.liveSession;
            send(action("FINISH"));
            session.executor.awaitTermination(5, java.util.concurrent.TimeUnit.SECONDS);
            assertTrue(server.posts.get(1).contains("\"finished\":true"));
        } finally {
            server.stop();
        }
    }

    void awaitLive() throws InterruptedException {
        for (int i = 0; i < 100 && svc.liveSession.requestInFlight; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void a13NotificationFollowsTheState() {
        start();
        idle(1500);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(RecorderService.NOTIFICATION_ID);
        assertEquals("Recording run", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("0.00 km", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Pause", n.actions[0].title);
        assertEquals("Lap", n.actions[1].title);
        send(action("PAUSE"));
        n = shadowOf(nm).getNotification(RecorderService.NOTIFICATION_ID);
        assertEquals("Paused", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Resume", n.actions[0].title);
        send(action("FINISH"));
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        start();
        idle(1500);
        n = shadowOf(nm).getNotification(RecorderService.NOTIFICATION_ID);
        assertEquals("Location permission needed", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("error", svc.state);
    }
}
