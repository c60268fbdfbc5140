/*
 * Wraps a byte array as a Parcelable whose parcel form is just those bytes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// Stand-in for Health Connect's ProtoParcelable: a request whose proto bytes travel in a Parcel.
public class ProtoParcel implements Parcelable {
    public final byte[] bytes;

    public ProtoParcel(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(bytes);
    }
}
