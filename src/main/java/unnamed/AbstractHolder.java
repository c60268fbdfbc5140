package unnamed;

/** Holds one value, absent when built without one. */
public abstract class AbstractHolder {
    public AbstractHolder() {
    }

    public AbstractHolder(Object value) {
    }
}
