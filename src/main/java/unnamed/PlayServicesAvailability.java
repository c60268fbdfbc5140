/*
 * Availability depends only on whether the package is installed: getPackageInfo succeeding gives
 * 0. minVersion is not checked, so an installed but older package still counts as available.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for Play services' availability check (GoogleApiAvailability): 0 (success) when the
 * Play services package is installed, else 1 (service missing), so the platform GPS path runs.
 */
public final class PlayServicesAvailability {
    public static final PlayServicesAvailability INSTANCE = new PlayServicesAvailability();
    public static final String PACKAGE = "com.google.android.gms";

    public final int availabilityCode(Context context, int minVersion) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is the only failure caught, and it maps to 1.
            return 1;
        }
    }
}
