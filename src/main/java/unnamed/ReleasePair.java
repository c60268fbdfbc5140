/*
 * Holds two ReleaseHandle references in fixed first and second fields set at construction.
 */
package unnamed;

/** Two optional handles released in order, first then second. */
public final class ReleasePair {
    public final ReleaseHandle first;
    public final ReleaseHandle second;

    public ReleasePair(ReleaseHandle first, ReleaseHandle second) {
        this.first = first;
        this.second = second;
    }
}
