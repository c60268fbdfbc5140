package unnamed;

// An emitter with the settings it was subscribed with.
public final class Wrapper {
    public final Emitter emitter;
    public final Object settings;

    public Wrapper(Emitter emitter, Object settings) {
        this.emitter = emitter;
        this.settings = settings;
    }
}
