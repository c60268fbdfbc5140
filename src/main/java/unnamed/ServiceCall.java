/*
 * Holds the Result an answer goes into; the constructor accepts null for it.
 */
package unnamed;

// A service call whose answer goes to its callback, if it has one.
public final class ServiceCall {
    public final Result callback;

    public ServiceCall(Result callback) {
        this.callback = callback;
    }
}
