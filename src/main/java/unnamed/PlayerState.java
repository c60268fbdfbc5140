/*
 * Holds a player's current timeline in one mutable field with a plain getter and setter.
 */
package unnamed;

/** Plain stand-in for a player's state: its current timeline. */
public final class PlayerState {
    public TimelineSnapshot timeline;

    public TimelineSnapshot getTimeline() {
        return timeline;
    }

    public void setTimeline(TimelineSnapshot timeline) {
        this.timeline = timeline;
    }
}
