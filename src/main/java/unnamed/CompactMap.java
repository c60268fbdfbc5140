/*
 * Both fields are final, and the array is stored as passed, so the caller's later writes to it
 * show through.
 */
package unnamed;

/** Map stored as alternating keys and values: entries[2i] is key i, entries[2i+1] its value. */
public final class CompactMap {
    public final Object[] entries;
    public final int size;

    public CompactMap(Object[] entries, int size) {
        this.entries = entries;
        this.size = size;
    }
}
