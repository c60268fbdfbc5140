package unnamed;

/** What to load: an item with its config, from a position. */
public final class LoadRequest {
    public final Object item;
    public final Object config;
    public final long positionMs;
    public final int flags;
    public final Object extras;

    public LoadRequest(Object item, Object config, long positionMs, int flags, Object extras) {
        this.item = item;
        this.config = config;
        this.positionMs = positionMs;
        this.flags = flags;
        this.extras = extras;
    }
}
