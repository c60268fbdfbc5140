/*
 * drain takes items from the front, so they arrive in insertion order. It does not check
 * activeIndex, so draining while it is -1 hands each item -1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// Items wait here until there is an active index (0 or more); draining hands each, in order, to
// that index.
public final class PendingQueue {
    public final List pending = new ArrayList();
    public int activeIndex = -1;

    public final void drain() {
        while (!pending.isEmpty()) {
            ((QueuedItem) pending.remove(0)).deliver(activeIndex);
        }
    }
}
