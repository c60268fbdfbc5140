/*
 * Holds one mutable int that a callee fills in for its caller; only value is kept.
 */
package unnamed;

/** Out-parameter of PlaybackSession.queryIndex. */
public final class IndexResult {
    public int value;

    public IndexResult(int value, int flags) {
        this.value = value;
    }
}
