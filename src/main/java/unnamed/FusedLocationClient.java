/*
 * Sends location requests to the platform LocationManager. requestLocationUpdates registers the
 * callback for the GPS provider with the request's interval and minimum distance.
 * removeLocationUpdates unregisters that same callback object.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

/**
 * Stand-in for Play services' fused location provider client: it delivers the platform GPS
 * provider's locations to the callback at the request's interval, on the given looper.
 */
public final class FusedLocationClient {
    public static final Object API = "LocationServices.API";
    public final Context context;

    public FusedLocationClient(Context context, Object api, Object options, Object settings) {
        this.context = context;
    }

    public final void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // Removal works by object, so the callback passed here must be the same instance later
        // given to removeLocationUpdates.
        context.getSystemService(LocationManager.class).requestLocationUpdates(LocationManager.GPS_PROVIDER,
                request.intervalMillis, request.minUpdateDistanceMeters, callback, looper);
    }

    public final void removeLocationUpdates(LocationCallback callback) {
        context.getSystemService(LocationManager.class).removeUpdates(callback);
    }
}
