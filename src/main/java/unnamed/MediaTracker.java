/*
 * Maps each uri to its media entry in a raw HashMap and remembers the owning reference.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

// Tracks a playlist's media entries by uri for the controller that owns it.
public final class MediaTracker {
    public final Map entriesByUri = new HashMap();
    public TargetRef owner;
}
