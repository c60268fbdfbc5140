/*
 * Holds one entry's prepared flag, which setPrepared writes and any holder may read directly.
 */
package unnamed;

// A tracked media entry.
public final class MediaEntry {
    public boolean prepared;

    public final void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }
}
