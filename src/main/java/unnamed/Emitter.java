package unnamed;

// Emits values to a subscriber.
public final class Emitter {
}
