/*
 * Routes one integer reading from the strap into shared RecorderService fields and then asks the
 * service to republish its state. The meaning of the reading depends on the kind fixed at
 * construction. For kind 0, the live value and its stamp are always updated. The running totals
 * and stored samples grow only while a record is open and in the recording state.
 */
package unnamed;

import android.os.SystemClock;

import cloud.selnolin.selnolin.recorder.RecorderService;

import java.util.Objects;

/**
 * Delivers strap values to the recorder on its worker thread. Kind 0: a heart rate in bpm (current
 * value, sum, count and max, and an "hr" sample at most once a second while recording); kind 1:
 * connection state (1 connected, 0 not); kind 2: battery level in percent. The state is
 * republished after each.
 */
public final class HrMonitorListener {
    public final RecorderService service;
    public final int kind;

    public HrMonitorListener(RecorderService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    public final void onValue(int value) {
        RecorderService s = service;
        switch (kind) {
            case 0:
                // elapsedRealtime is monotonic, so wall-clock changes do not move the one-second
                // sample gate, while the stored sample still carries wall-clock time.
                long now = SystemClock.elapsedRealtime();
                s.heartRate = value;
                s.heartRateAt = now;
                // A zero reading still updates the live value but leaves the sum, count and max
                // alone.
                if (value > 0 && s.recordId != null && Objects.equals(s.state, "recording")) {
                    s.heartRateSum += value;
                    s.heartRateCount++;
                    s.heartRateMax = Math.max(s.heartRateMax, value);
                    // Example: with hrBaseAt at 10000, readings at 10400 and 10900 only add to the
                    // totals, while one at 11000 stores a sample and moves the base to 11000.
                    if (now - s.hrBaseAt >= 1000L) {
                        s.hrBaseAt = now;
                        s.recordDb.addSample(s.recordId, "hr", value, System.currentTimeMillis());
                    }
                }
                break;
            case 1:
                s.hrConnected = value != 0;
                break;
            default:
                s.hrBattery = value;
                break;
        }
        s.publishState(false);
    }
}
