package unnamed;

// An emitter with the settings it was subscribed with.
public final class Wrapper {
    public Wrapper(Emitter emitter, Object settings) {
    }
}
