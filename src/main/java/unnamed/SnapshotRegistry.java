/*
 * One process-wide LinkedHashSet: adding the same snapshotter twice keeps one entry, and iteration
 * follows insertion order.
 */
package unnamed;

import java.util.LinkedHashSet;

// The live map snapshotters: each stays referenced here until it reports a snapshot or an error.
public final class SnapshotRegistry {
    public static final LinkedHashSet active = new LinkedHashSet();
}
