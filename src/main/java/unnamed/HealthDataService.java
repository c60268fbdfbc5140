/*
 * Holds only the context it was created with.
 */
package unnamed;

import android.content.Context;

// Health Connect's SDK service side; the permission token lives in its preferences.
public final class HealthDataService {
    public final Context context;

    public HealthDataService(Context context) {
        this.context = context;
    }
}
