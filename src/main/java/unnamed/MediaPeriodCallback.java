/*
 * Implementers receive the prepared period itself, so one callback can serve several periods.
 */
package unnamed;

/** Told when a MediaPeriod is prepared. */
public interface MediaPeriodCallback {
    void onPrepared(MediaPeriod period);
}
