/*
 * Immutable copy of one platform fix. The boxed Float fields can hold null where the fix carried
 * no such value, so callers must check before unboxing.
 */
package unnamed;

/**
 * One location fix as read from the platform: wall time, elapsed-realtime ms, position and the
 * optional accuracy, altitude, speed and bearing values.
 */
public final class FixSample {
    /**
     * Wall-clock time of the fix, as opposed to the elapsed-realtime value the constructor also
     * receives.
     */
    public final long time;
    public final double lat;
    public final double lon;
    public final Float accuracy;
    public final Float speed;
    public final Float bearing;
    public final boolean msl;
    public final Float speedAccuracy;

    public FixSample(long time, long realtimeMs, double lat, double lon, Float accuracy, Double altitude,
            Float verticalAccuracy, Float speed, Float bearing, boolean msl, Float speedAccuracy) {
        this.time = time;
        this.lat = lat;
        this.lon = lon;
        this.accuracy = accuracy;
        this.speed = speed;
        this.bearing = bearing;
        this.msl = msl;
        this.speedAccuracy = speedAccuracy;
    }
}
