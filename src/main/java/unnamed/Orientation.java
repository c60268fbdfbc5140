/*
 * Immutable rotation value limited to 0, 90, 180 or 270 degrees, compared and hashed by degrees.
 * Static helpers convert Surface rotation constants to degrees and combine sensor and target
 * rotations.
 */
package unnamed;

import android.view.Surface;

public final class Orientation implements Transformation {
    public final int degrees;

    public Orientation(int i) {
        // Any other value, such as 45 or -90, fails the precondition check before the field is
        // set.
        Preconditions.checkArgumentMessage("Unsupported orientation", i == 0 || i == 90 || i == 180 || i == 270);
        this.degrees = i;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Orientation)) {
            return false;
        }
        Orientation orientation = (Orientation) other;
        return degrees == orientation.degrees;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(degrees) + 527;
    }

    @Override
    public final String toString() {
        return "Orientation= " + degrees;
    }

    /** Degrees of a Surface rotation constant. */
    public static int toDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                throw new IllegalArgumentException("Unsupported surface rotation: " + rotation);
        }
    }

    /** Rotation of the image relative to the target; isOppositeFacing for a back lens. */
    public static int adjustRotation(int targetDegrees, int sensorDegrees, boolean isOppositeFacing) {
        if (isOppositeFacing) {
            // Adding 360 keeps the difference non-negative, because % keeps the sign of the
            // dividend. Example: sensor 90 and target 270 give (90 - 270 + 360) % 360 = 180, while
            // the other branch gives (90 + 270) % 360 = 0.
            return (sensorDegrees - targetDegrees + 360) % 360;
        }
        return (sensorDegrees + targetDegrees) % 360;
    }
}
