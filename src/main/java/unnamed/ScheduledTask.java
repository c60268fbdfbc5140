/*
 * Creates its own single-thread scheduled executor on construction. Its one thread is named and
 * marked daemon, so a pending task does not keep the process from exiting.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;

// A task scheduled after a delay on its own daemon scheduler.
public final class ScheduledTask {
    public final Object executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "Transformer:Timeout");
        t.setDaemon(true);
        return t;
    });
    public ScheduledFuture future;

    public ScheduledTask(long delayMs, TimeoutHandler handler) {
    }
}
