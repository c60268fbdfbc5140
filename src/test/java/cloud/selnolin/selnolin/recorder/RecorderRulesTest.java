package cloud.selnolin.selnolin.recorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class RecorderRulesTest extends RecorderHarness {

    RecorderService startManual() {
        return send(action("START").putExtra("auto_pause", false));
    }

    List<double[]> rows() {
        return svc.recordDb.rawSamples(svc.recordId);
    }

    @Test
    public void accuracyGateRejectsPoorAndMissingAccuracy() {
        startManual();
        fix(0, 5f, 0f, null);
        idle(1000);
        fix(10, 30f, 0f, null);
        idle(1000);
        fix(10, 0f, 0f, null);
        List<double[]> rows = rows();
        assertEquals(3, rows.size());
        assertEquals(0.0, rows.get(1)[12], 0);
        assertEquals(rows.get(1)[3], rows.get(1)[14], 0);
        assertEquals(0.0, rows.get(2)[12], 0);
        assertEquals(999.0, svc.pathTracker.accuracy, 0);
    }

    @Test
    public void fifthClusteredOutlierReanchorsWithoutDistance() {
        startManual();
        for (int i = 0; i < 5; i++) {
            idle(1000);
            fix(0, 5f, 0f, null);
        }
        for (int i = 0; i < 5; i++) {
            idle(1000);
            fix(200, 5f, null, null);
        }
        List<double[]> rows = rows();
        for (int i = 5; i < 9; i++) {
            assertEquals(0.0, rows.get(i)[12], 0);
        }
        assertEquals(1.0, rows.get(9)[12], 0);
        assertEquals(0, svc.pathTracker.distanceM, 1);
        assertEquals(200, svc.pathTracker.anchorY, 1);
    }

    @Test
    public void gapJumpCountsOnlyWhenPlausible() {
        startManual();
        fix(0, 5f, 0f, null);
        idle(25000);
        fix(100, 5f, null, null);
        assertEquals(100, svc.pathTracker.distanceM, 0.5);
        idle(25000);
        fix(1100, 5f, null, null);
        assertEquals(100, svc.pathTracker.distanceM, 0.5);
        List<double[]> rows = rows();
        assertEquals(1.0, rows.get(1)[12], 0);
        assertEquals(0.0, rows.get(2)[12], 0);
    }

    @Test
    public void splitsAreInterpolatedAndSeveralFitInOneTick() {
        startManual();
        SplitTrackerAt(900, 300000L);
        svc.pathTracker.distanceM = 1100;
        svc.movingMs = 360000;
        svc.tick();
        assertEquals(List.of(330000L), svc.splits);
        svc.pathTracker.distanceM = 3100;
        svc.movingMs = 570000;
        svc.tick();
        assertEquals(3, svc.splits.size());
        assertEquals(List.of(330000.0, 124500.0, 105000.0), svc.recordDb.splitTimes(svc.recordId));
    }

    void SplitTrackerAt(double m, long ms) {
        svc.splitTracker.lastDistanceM = m;
        svc.splitTracker.lastMovingMs = ms;
        svc.lastTickAt = SystemClock.elapsedRealtime();
    }

    @Test
    public void autoPauseTakesBackSlowTimeAndResumeCreditsMotion() {
        sensor(Sensor.TYPE_STEP_DETECTOR);
        start();
        long now = SystemClock.elapsedRealtime();
        svc.movingMs = 60000;
        svc.lastTickAt = now;
        svc.autoPauseDetector.slowSince = now - 20000;
        svc.tick();
        assertEquals("paused", svc.state);
        assertEquals(45000, svc.movingMs);
        svc.autoPauseDetector.fastSince = now - 12000;
        svc.tick();
        assertEquals("recording", svc.state);
        assertEquals(55000, svc.movingMs);
        svc.autoPauseDetector.fastSince = null;
        svc.autoPauseDetector.slowSince = null;
        for (long ago : new long[]{9000, 3000, 2000, 1000, 500}) {
            svc.autoPauseDetector.stepTimes.addLast(now - ago);
        }
        svc.pauseRecording("auto", true);
        svc.tick();
        assertEquals("recording", svc.state);
        assertEquals(58000, svc.movingMs);
    }

    TextToSpeech tts() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    String cue(double distance, long movingMs) {
        svc.pathTracker.distanceM = distance;
        svc.movingMs = movingMs;
        svc.lastTickAt = SystemClock.elapsedRealtime();
        svc.tick();
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void cueTextUsesSingularPluralAndSegmentPace() {
        send(action("START").putExtra("auto_pause", false).putExtra("audio_every_m", 500));
        tts();
        assertEquals("Distance, 0.5 kilometres. Time, 1 hour 1 minute 5.", cue(500, 3665000));
        assertEquals(1000.0, svc.nextAudioM, 0);
        assertEquals("Distance, 1 kilometre. Time, 1 hour 3 minutes 50. Pace, 5 minutes 30 per kilometre.",
                cue(1000, 3830000));
        cue(3200, 4000000);
        assertEquals(3500.0, svc.nextAudioM, 0);
    }

    @Test
    public void cueTextInGujaratiAndHindi() {
        send(action("START").putExtra("auto_pause", false).putExtra("voice", "gu"));
        tts();
        assertTrue(cue(1000, 330000).startsWith("\u0a85\u0a82\u0aa4\u0ab0, 1 \u0a95\u0abf\u0ab2\u0acb\u0aae\u0ac0\u0a9f\u0ab0."));
        send(action("FINISH"));
        send(action("START").putExtra("auto_pause", false).putExtra("voice", "hi"));
        tts();
        assertEquals("\u0926\u0942\u0930\u0940, 1 \u0915\u093f\u0932\u094b\u092e\u0940\u091f\u0930\u0964 \u0938\u092e\u092f, "
                + "5 \u092e\u093f\u0928\u091f 30 \u0938\u0947\u0915\u0902\u0921\u0964 \u0930\u092b\u093c\u094d\u0924\u093e\u0930, "
                + "5 \u092e\u093f\u0928\u091f 30 \u0938\u0947\u0915\u0902\u0921 \u092a\u094d\u0930\u0924\u093f "
                + "\u0915\u093f\u0932\u094b\u092e\u0940\u091f\u0930\u0964", cue(1000, 330000));
    }
}
