/*
 * Turns sensor events into the recorder service's state, held on its fields. Every event stamps
 * lastSensorAt, and pressure feeds the elevation tracker. Step events feed the auto-pause detector
 * and the cadence tracker's deque, from which a rate is stored as a sample.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.SystemClock;

import cloud.selnolin.selnolin.recorder.RecorderService;

import java.util.Objects;

/**
 * The recorder's sensor listener, run on the worker thread. Step detector events feed the
 * auto-pause step times and the cadence samples (time, running step count); the step counter's
 * total feeds cadence only when there is no step detector; the barometer's altitude feeds the
 * elevation tracker while recording (at most once a second). Cadence is stored as a "cadence"
 * sample at most every 5 s while recording.
 */
public final class RecorderSensorListener implements android.hardware.SensorEventListener {
    public final RecorderService service;
    /**
     * Counts step detector events since this listener was made, whatever the recording state.
     */
    public long steps;

    public RecorderSensorListener(RecorderService service) {
        this.service = service;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        RecorderService s = service;
        long now = SystemClock.elapsedRealtime();
        s.lastSensorAt = now;
        boolean recording = s.recordId != null && Objects.equals(s.state, "recording");
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_PRESSURE) {
            // With baroBaseAt at 1000 ms, a reading at 1500 is dropped, and one at 2000 is taken
            // and becomes the new base.
            if (recording && now - s.baroBaseAt >= 1000L) {
                s.baroBaseAt = now;
                s.elevationTracker.add(SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE,
                        event.values[0]));
            }
            return;
        }
        long total;
        if (type == Sensor.TYPE_STEP_DETECTOR) {
            s.autoPauseDetector.addStep(now);
            total = ++steps;
        } else if (type == Sensor.TYPE_STEP_COUNTER && !s.hasStepSensor) {
            // The step counter reports a running total as a float; the cast drops any fraction.
            total = (long) event.values[0];
        } else {
            return;
        }
        Deque samples = (Deque) s.cadenceTracker.payload;
        samples.addLast(new KeyValuePair(now, total));
        // About the last 30 s of steps, never fewer than two entries.
        while (samples.size > 2 && now - ((Number) ((KeyValuePair) samples.first()).first).longValue() > 30000L) {
            samples.removeFirst();
        }
        // stepsBaseAt moves only when a rate is stored, so a null rate is retried on the next step
        // event.
        if (recording && now - s.stepsBaseAt >= 5000L) {
            Double cadence = s.cadenceTracker.computeRate(now);
            if (cadence != null) {
                s.stepsBaseAt = now;
                // The sample time is wall-clock, while the throttling above uses elapsed realtime.
                s.recordDb.addSample(s.recordId, "cadence", cadence, System.currentTimeMillis());
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
