/*
 * A reader must check the leading int before reading an object, because null writes nothing after
 * its 0. Values are written with flags 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// AIDL parcel helpers.
public final class Parcels {
    // A typed object: 0 for null, else 1 and the object's own parcel form.
    public static void write(Parcel dest, Parcelable value) {
        if (value == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            value.writeToParcel(dest, 0);
        }
    }
}
