/*
 * Rebuilds a FlagCountParcelable by reading field headers after the object header up to the
 * recorded end. It assigns fields 1 and 2, skips the rest, and then checks that reading stopped
 * exactly at the end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Creator of FlagCountParcelable: flag under field 1, count under field 2. */
public final class FlagCountParcelableCreator implements Parcelable.Creator {
    public FlagCountParcelableCreator(int kind) {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults used when a field is absent: false and 0.
        boolean flag = false;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of a header are the field id; the reader helpers take the whole
            // header to find the field's size. Unknown ids are skipped, so extra fields do not
            // break parsing.
            switch (header & 0xFFFF) {
                case 1 -> flag = SafeParcelReader.readBoolean(parcel, header);
                case 2 -> count = SafeParcelReader.readInt(parcel, header);
                default -> SafeParcelReader.skipField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes count before flag, the reverse of their field numbers.
        return new FlagCountParcelable(count, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FlagCountParcelable[size];
    }
}
