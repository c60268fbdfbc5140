/*
 * Forwards each fix from the platform provider unchanged to RecorderService.onLocation, on the
 * thread the provider calls back on. kind is not stored.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;

import cloud.selnolin.selnolin.recorder.RecorderService;

/**
 * The recorder's listener on the platform GPS provider (kind 1): each location goes to onLocation.
 */
public final class LocationListenerLegacy implements LocationListener {
    public final RecorderService service;

    public LocationListenerLegacy(int kind, RecorderService service) {
        this.service = service;
    }

    @Override
    public final void onLocationChanged(Location location) {
        service.onLocation(location);
    }
}
