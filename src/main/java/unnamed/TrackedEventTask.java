/*
 * Wraps a tracked event; the tracker argument is accepted but not stored.
 */
package unnamed;

// The event a ViewTracker's listeners receive: the tracked event and the tracker reporting it.
public final class TrackedEventTask {
    public final TrackedEvent event;

    public TrackedEventTask(ViewTracker tracker, TrackedEvent event) {
        this.event = event;
    }
}
