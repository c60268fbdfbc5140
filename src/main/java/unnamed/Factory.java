/*
 * Holds the component factory that the trace-section wrapping delegates to.
 */
package unnamed;

// A component factory wrapped in a trace section.
public final class Factory {
    public final ComponentFactory delegate;

    public Factory(ComponentFactory delegate) {
        this.delegate = delegate;
    }
}
