/*
 * Immutable result of filtering one fix: two flags plus the latitude and longitude to store, all
 * set once in the constructor.
 */
package unnamed;

/**
 * The filter's verdict on one fix: kept, moving while recording, the distance it added and the
 * position stored for it.
 */
public final class FixResult {
    public final boolean kept;
    public final boolean moving;
    public final double lat;
    public final double lon;

    public FixResult(boolean kept, boolean moving, double moved, double lat, double lon) {
        this.kept = kept;
        this.moving = moving;
        this.lat = lat;
        this.lon = lon;
    }
}
