/*
 * Holds a latitude and longitude and writes them into a Parcel as a safe-parcelable object,
 * latitude under field id 1 and longitude under id 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A pair of latitude and longitude coordinates. */
public final class LatLng extends AbstractSafeParcelable {

  public static final Parcelable.Creator<LatLng> CREATOR =
      new LatLngCreator(27);

  public final double latitude;

  public final double longitude;

  public LatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // finishObjectHeader needs the start position returned here to close the object after both
    // fields are written.
    int start = SafeParcelWriter.beginObjectHeader(20293, out);
    SafeParcelWriter.writeDouble(out, 1, this.latitude);
    SafeParcelWriter.writeDouble(out, 2, this.longitude);
    SafeParcelWriter.finishObjectHeader(start, out);
  }
}
