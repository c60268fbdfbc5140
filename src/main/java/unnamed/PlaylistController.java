/*
 * Holds the MediaTracker given at construction in a final field.
 */
package unnamed;

// A playlist controller and the tracker of its entries.
public final class PlaylistController {
    public final MediaTracker tracker;

    public PlaylistController(MediaTracker tracker) {
        this.tracker = tracker;
    }
}
