/*
 * One creator serves two types, chosen by kind. It reads fields until the object's end, keeping
 * strings by ids 1-5 and nested parcels by ids 6-7, and then builds a MultiFieldParcelable. Kind 0
 * skips every field and returns an empty NestedParcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Kind 23 creates MultiFieldParcelable (strings 1-5, nested parcels 6-7); kind 0 a NestedParcel. */
public final class ParcelCreatorSelector implements Parcelable.Creator {
    public final int kind;

    public ParcelCreatorSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end position of this object, which bounds the field
        // loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String[] values = new String[5];
        NestedParcel first = null;
        NestedParcel second = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each field header hold the field id. The whole header goes on to
            // the reader calls.
            int id = header & 0xFFFF;
            if (kind != 0 && id >= 1 && id <= 5) {
                // Id 3 lands in values[2]; an id absent from the parcel leaves its slot null.
                values[id - 1] = SafeParcelReader.readString(parcel, header);
            } else if (kind != 0 && id == 6) {
                first = (NestedParcel) SafeParcelReader.readParcelable(parcel, header, NestedParcel.CREATOR);
            } else if (kind != 0 && id == 7) {
                second = (NestedParcel) SafeParcelReader.readParcelable(parcel, header, NestedParcel.CREATOR);
            } else {
                // Unknown ids are skipped, so extra fields do not break reading.
                SafeParcelReader.skipField(parcel, header);
            }
        }
        // Checks that reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        if (kind == 0) {
            return new NestedParcel();
        }
        return new MultiFieldParcelable(values[0], values[1], values[2], values[3], values[4], first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array element type follows kind, matching what createFromParcel returns.
        return kind == 0 ? new NestedParcel[size] : new MultiFieldParcelable[size];
    }
}
