/*
 * Rebuilds a LatLng from a parcel in a tagged-field layout. The object header gives the end
 * position. Field headers are then read one by one until dataPosition reaches that end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Creator of LatLng: latitude under field 1, longitude under field 2. */
public final class LatLngCreator implements Parcelable.Creator {
    public LatLngCreator(int kind) {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        double latitude = 0.0d;
        double longitude = 0.0d;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header carry the field id. Other ids are skipped, and a
            // missing field leaves its coordinate at 0.0.
            switch (header & 0xFFFF) {
                case 1 -> latitude = SafeParcelReader.readDouble(parcel, header);
                case 2 -> longitude = SafeParcelReader.readDouble(parcel, header);
                default -> SafeParcelReader.skipField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LatLng(latitude, longitude);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLng[size];
    }
}
