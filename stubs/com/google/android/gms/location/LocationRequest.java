// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest (not on Maven
// Central): only the full constructor and the values the fused-location stand-in reads.
package com.google.android.gms.location;

import android.os.WorkSource;

public final class LocationRequest {
    public final long intervalMillis;
    public final float minUpdateDistanceMeters;

    public LocationRequest(int priority, long intervalMillis, long minUpdateIntervalMillis, long maxUpdateDelayMillis,
            long durationMillis, long expireAtMillis, int maxUpdates, float minUpdateDistanceMeters,
            boolean waitForAccurateLocation, long maxUpdateAgeMillis, int granularity, int throttleBehavior,
            boolean bypass, WorkSource workSource, Object clientIdentity) {
        // All other arguments are discarded, priority included, while the library request keeps
        // them.
        this.intervalMillis = intervalMillis;
        this.minUpdateDistanceMeters = minUpdateDistanceMeters;
    }
}
