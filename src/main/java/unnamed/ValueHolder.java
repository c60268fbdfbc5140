/*
 * Offers two constructors: one with no value, and one that passes its value to AbstractHolder.
 */
package unnamed;

public class ValueHolder extends AbstractHolder {
    public ValueHolder() {
    }

    public ValueHolder(Object value) {
        super(value);
    }
}
