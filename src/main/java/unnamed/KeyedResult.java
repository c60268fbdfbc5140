/*
 * Only the request key is held in a field.
 */
package unnamed;

/** A request's result together with the key of the request. */
public final class KeyedResult {
    public final RequestKey key;

    public KeyedResult(RequestKey key, Object value) {
        this.key = key;
    }
}
