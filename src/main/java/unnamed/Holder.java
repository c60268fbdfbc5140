/*
 * The settings object is fixed at construction and typed as Object.
 */
package unnamed;

// Holds the settings subscriptions are made with.
public final class Holder {
    public final Object settings;

    public Holder(Object settings) {
        this.settings = settings;
    }
}
