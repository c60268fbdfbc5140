/*
 * Restores only the super state through EmptyState's constructor; its CREATOR is a ParcelCreator
 * of kind 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A view's saved state carrying only its super state. */
public final class ParcelableSlice extends EmptyState {
    public static final Parcelable.Creator<ParcelableSlice> CREATOR = new ParcelCreator(1);

    public ParcelableSlice(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
