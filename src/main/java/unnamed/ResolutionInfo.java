/*
 * Immutable value holding a resolution, a crop rectangle and a rotation in degrees, with
 * field-wise equals, hashCode and toString.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

public final class ResolutionInfo {
  public final Size resolution;
  public final Rect cropRect;
  public final int rotationDegrees;

  public ResolutionInfo(Size size, Rect rect, int rotationDegrees) {
    this.resolution = size;
    this.cropRect = rect;
    this.rotationDegrees = rotationDegrees;
  }
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ResolutionInfo) {
      ResolutionInfo other = (ResolutionInfo) o;
      // resolution and cropRect are dereferenced without a null check, so both must be non-null
      // for equals and hashCode to work.
      return resolution.equals(other.resolution)
              && cropRect.equals(other.cropRect)
              && rotationDegrees == other.rotationDegrees;
    } else {
      return false;
    }
  }
  @Override
  public int hashCode() {
    // Each field is XORed in after multiplying by 1000003, in the same order equals compares them.
    int h = 1;
    h *= 1000003;
    h ^= resolution.hashCode();
    h *= 1000003;
    h ^= cropRect.hashCode();
    h *= 1000003;
    h ^= rotationDegrees;
    return h;
  }
  @Override
  public String toString() {
    return "ResolutionInfoInternal{"
            + "resolution=" + resolution + ", "
            + "cropRect=" + cropRect + ", "
            + "rotationDegrees=" + rotationDegrees
            + "}";
  }
}
