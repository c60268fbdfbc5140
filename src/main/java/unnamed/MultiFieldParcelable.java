/*
 * Parcelable value of five strings and two nested parcelables, kept exactly as the constructor
 * receives them. They are written through SafeParcelWriter as numbered fields inside one object
 * header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MultiFieldParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MultiFieldParcelable> CREATOR = new ParcelCreatorSelector(23);
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final String fourthValue;
    public final String fifthValue;
    public final NestedParcel firstParcel;
    public final NestedParcel secondParcel;

    public MultiFieldParcelable(String firstValue, String secondValue, String thirdValue, String fourthValue, String fifthValue, NestedParcel firstParcel, NestedParcel secondParcel) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.firstParcel = firstParcel;
        this.secondParcel = secondParcel;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The strings take ids 1 to 5 in constructor order, and the two NestedParcel values take 6
        // and 7. Changing an id changes the written layout, and a reader that expects these ids
        // would then read the wrong fields.
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeString(parcel, 1, firstValue);
        SafeParcelWriter.writeString(parcel, 2, secondValue);
        SafeParcelWriter.writeString(parcel, 3, thirdValue);
        SafeParcelWriter.writeString(parcel, 4, fourthValue);
        SafeParcelWriter.writeString(parcel, 5, fifthValue);
        // The caller's flags are passed on when each nested parcelable is written, so both nested
        // writes see the same flags as the outer call.
        SafeParcelWriter.writeParcelable(parcel, 6, firstParcel, flags);
        SafeParcelWriter.writeParcelable(parcel, 7, secondParcel, flags);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
