/*
 * Process-wide counter: next gives 0, then 1, then 2, atomically across threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Shared counter giving each created track its sequence number. */
public final class TrackSequence {
    public static final AtomicInteger COUNTER = new AtomicInteger();

    public static int next() {
        return COUNTER.getAndIncrement();
    }
}
