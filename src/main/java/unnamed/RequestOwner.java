/*
 * Gives access to a RequestManager through a final field fixed at construction.
 */
package unnamed;

/** Owner of a RequestManager. */
public final class RequestOwner {
    public final RequestManager manager;

    public RequestOwner(RequestManager manager) {
        this.manager = manager;
    }
}
