/*
 * Only stores its source; the constructor reads nothing.
 */
package unnamed;

/** Reads the first change set (ChangeSet) from its source's flow. */
public final class ChangesReader {
    public final ChangesSource source;

    public ChangesReader(ChangesSource source) {
        this.source = source;
    }
}
