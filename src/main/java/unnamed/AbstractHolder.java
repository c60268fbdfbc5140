/*
 * Gives subclasses a no-argument and a one-argument constructor, both with empty bodies.
 */
package unnamed;

/** A base for value holders that keeps nothing: a value it is built with is dropped. */
public abstract class AbstractHolder {
    public AbstractHolder() {
    }

    public AbstractHolder(Object value) {
    }
}
