/*
 * Like ParcelableSlice, it restores only the super state; its CREATOR is a ParcelCreator of kind
 * 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A view's saved state carrying only its super state. */
public final class ParcelableState extends EmptyState {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreator(2);

    public ParcelableState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }
}
