/*
 * Immutable GPS sample that stores raw and smoothed coordinates separately.
 */
package unnamed;

// One stored GPS point: raw and smoothed position, optional altitude, and whether the filter kept it.
public final class TrackPoint {
    public final long timeMs;
    public final double lat;
    public final double lon;
    public final double smoothLat;
    public final double smoothLon;
    /**
     * Boxed Double, so a missing altitude is null rather than a number.
     */
    public final Double altitude;
    /**
     * false marks a point that the filter rejected but that is still stored.
     */
    public final boolean kept;

    public TrackPoint(long timeMs, double lat, double lon, double smoothLat, double smoothLon, Double altitude, boolean kept) {
        this.timeMs = timeMs;
        this.lat = lat;
        this.lon = lon;
        this.smoothLat = smoothLat;
        this.smoothLon = smoothLon;
        this.altitude = altitude;
        this.kept = kept;
    }
}
