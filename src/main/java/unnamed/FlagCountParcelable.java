/*
 * Parcelable holding one boolean and one int, written through SafeParcelWriter inside an object
 * header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagCountParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagCountParcelable> CREATOR = new FlagCountParcelableCreator(23);
    public final boolean flag;
    public final int count;

    /**
     * The arguments come in (count, flag) order, the reverse of the field ids written later.
     */
    public FlagCountParcelable(int i, boolean z) {
        flag = z;
        count = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // flag is written as field 1 and count as field 2, between the header begin and finish
        // calls, so a reader must use the same ids.
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, flag);
        SafeParcelWriter.writeInt(parcel, 2, count);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
