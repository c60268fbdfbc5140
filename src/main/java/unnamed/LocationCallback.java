/*
 * Adapts the platform LocationListener callback to the recorder: each fix is passed unchanged to
 * RecorderService.onLocation on the thread that delivers it. The kind argument is not stored.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;

import cloud.selnolin.selnolin.recorder.RecorderService;

/**
 * The recorder's callback for the fused location client (kind 2): each location goes to
 * onLocation.
 */
public final class LocationCallback implements LocationListener {
    public final RecorderService service;

    public LocationCallback(int kind, RecorderService service) {
        this.service = service;
    }

    @Override
    public final void onLocationChanged(Location location) {
        service.onLocation(location);
    }
}
