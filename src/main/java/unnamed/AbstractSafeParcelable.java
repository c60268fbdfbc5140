/*
 * Pins describeContents to 0 for every subclass; being final, it cannot be overridden.
 */
package unnamed;

import android.os.Parcelable;

/** Base of the Play services safe parcelables. */
public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
