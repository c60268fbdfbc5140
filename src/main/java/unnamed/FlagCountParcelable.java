package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagCountParcelable extends SafeParcelableBase {
    public static final Parcelable.Creator<FlagCountParcelable> CREATOR = new ParcelCreatorSwitch(23);
    public final boolean flag;
    public final int count;

    public FlagCountParcelable(int i, boolean z) {
        flag = z;
        count = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 and 2 must match what CREATOR reads; note the constructor takes count first
        // although flag is written first.
        int header = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeBoolean(parcel, 1, flag);
        ParcelWriter.writeInt(parcel, 2, count);
        ParcelWriter.endHeader(header, parcel);
    }
}
