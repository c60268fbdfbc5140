/*
 * One Runnable class serves two jobs, chosen by kind. Both jobs read the service's recordId to
 * decide whether a recording exists.
 */
package unnamed;

import cloud.selnolin.selnolin.recorder.RecorderService;

/**
 * The recorder's own worker tasks. Kind 18: the tick loop, tick() once a second while a recording
 * exists, reposting itself until the worker's callbacks are removed. Kind 24: the follow-up after
 * START, which republishes the state and rebuilds the notification.
 */
public final class HandlerTask implements Runnable {
    public final int kind;
    public final RecorderService service;

    public HandlerTask(int kind, RecorderService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {
        RecorderService s = service;
        // Any kind other than 18 takes the publish path, not only 24.
        if (kind == 18) {
            if (s.recordId != null) {
                s.tick();
            }
            // Reposts even when no recording exists, so the loop keeps running idle until its
            // callbacks are removed.
            s.worker.postDelayed(this, 1000L);
            return;
        }
        if (s.recordId != null) {
            s.publishState(true);
        }
    }
}
