package unnamed;

/** Holds one value, absent when built without one. */
public abstract class AbstractHolder {
    public Object value;

    public AbstractHolder() {
    }

    public AbstractHolder(Object value) {
        this.value = value;
    }
}
