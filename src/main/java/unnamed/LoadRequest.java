/*
 * Only item is kept in a field; the other constructor arguments are not stored.
 */
package unnamed;

/** What to load: an item with its config, from a position. */
public final class LoadRequest {
    public final Object item;

    public LoadRequest(Object item, Object config, long positionMs, int flags, Object extras) {
        this.item = item;
    }
}
