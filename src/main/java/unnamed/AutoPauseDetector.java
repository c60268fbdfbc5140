/*
 * Compares how long the recorder has seen slow or fast fixes against fixed thresholds, and counts
 * recent steps when a sensor exists. The recorder feeds steps through addStep and calls check with
 * the current time and paused state.
 */
package unnamed;

/**
 * Decides auto-pause and auto-resume from the speed of kept fixes and, with a step sensor, from
 * recent steps. slowSince and fastSince are set by the recorder for each kept fix; stepTimes holds
 * the elapsed-realtime ms of recent steps.
 */
public final class AutoPauseDetector {
    /** Slow for this long pauses. */
    public static final long PAUSE_AFTER_MS = 10000L;
    /** Fast for this long resumes. */
    public static final long RESUME_AFTER_MS = 3000L;
    /** Steps within this window count as recent. */
    public static final long STEP_WINDOW_MS = 4000L;

    public final boolean hasStepSensor;
    public final double stillSpeed;
    public final double movingSpeed;
    public Long slowSince;
    public Long fastSince;
    public final Deque<Long> stepTimes = new Deque<>();

    public AutoPauseDetector(String sport, boolean hasStepSensor) {
        this.hasStepSensor = hasStepSensor;
        boolean walking = "walk".equals(sport);
        // Walking gets lower thresholds (0.3 and 0.8) than any other sport (0.5 and 1.5).
        stillSpeed = walking ? 0.3 : 0.5;
        movingSpeed = walking ? 0.8 : 1.5;
    }

    /** Records a step and keeps only the steps of the last 10 s. */
    public final void addStep(long at) {
        stepTimes.addLast(at);
        // Steps older than 10000 ms before the newest are dropped; the newest always stays, so
        // first() is never called on an empty deque. Example: steps at 0 and 5000, then 12000 is
        // added, removing 0 and keeping 5000.
        while (at - stepTimes.first() > 10000L) {
            stepTimes.removeFirst();
        }
    }

    /**
     * Counts steps at or after since, inclusive.
     */
    public final int stepsSince(long since) {
        int count = 0;
        for (Long at : stepTimes) {
            if (at >= since) {
                count++;
            }
        }
        return count;
    }

    /**
     * While recording (paused false): PAUSE after PAUSE_AFTER_MS of slow fixes with no more than one
     * step in the last STEP_WINDOW_MS. While paused: RESUME after RESUME_AFTER_MS of fast fixes or,
     * with a step sensor, four steps within STEP_WINDOW_MS. Otherwise null.
     */
    public final AutoPauseAction check(long now, boolean paused) {
        // Without a step sensor steps is 0, so pausing rests on slowSince alone and resuming on
        // fastSince alone.
        int steps = hasStepSensor ? stepsSince(now - STEP_WINDOW_MS) : 0;
        if (!paused) {
            Long slow = slowSince;
            // Example: slowSince 1000 and now 11000 gives 10000 ≥ PAUSE_AFTER_MS, so PAUSE, unless
            // two or more steps fall in the last 4000 ms. A null slowSince never pauses.
            return slow != null && now - slow >= PAUSE_AFTER_MS && steps <= 1 ? AutoPauseAction.PAUSE : null;
        }
        Long fast = fastSince;
        // Example: fastSince 5000 and now 8000 gives RESUME; four steps in the last 4000 ms also
        // resume, whatever the speed.
        return (fast != null && now - fast >= RESUME_AFTER_MS) || steps >= 4 ? AutoPauseAction.RESUME : null;
    }
}
