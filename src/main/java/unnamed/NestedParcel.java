/*
 * Writes an object header and closes it at once, so its parcel form is an object with no fields.
 * ParcelCreatorSelector kind 0 reads it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A nested safe parcel of MultiFieldParcelable; it carries no fields of its own. */
public final class NestedParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NestedParcel> CREATOR = new ParcelCreatorSelector(0);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginObjectHeader is what finishObjectHeader needs to close the
        // object.
        SafeParcelWriter.finishObjectHeader(SafeParcelWriter.beginObjectHeader(20293, parcel), parcel);
    }
}
