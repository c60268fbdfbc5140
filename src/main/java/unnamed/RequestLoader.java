/*
 * Holds one callback reference, typed only as Object, set once in the constructor and never
 * replaced.
 */
package unnamed;

// A loader with the callback its requests report to.
public final class RequestLoader {
    public final Object callback;

    public RequestLoader(Object callback) {
        this.callback = callback;
    }
}
