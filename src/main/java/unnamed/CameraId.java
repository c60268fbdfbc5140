/*
 * Wraps a camera id string with value equality. Equal strings give equal CameraIds and the same
 * hashCode, so CameraIds work as map keys. A null value makes equals and hashCode throw.
 */
package unnamed;

/** Boxed camera id (Kotlin value class); prints as "Camera <id>". */
public final class CameraId {
    public final String value;

    public CameraId(String value) {
        this.value = value;
    }

    public static CameraId box(String value) {
        return new CameraId(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CameraId && ((CameraId) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        // Example: id "0" prints as "Camera 0".
        return "Camera " + value;
    }
}
