package unnamed;

/** A player's timeline at one moment. */
public final class TimelineSnapshot {
}
