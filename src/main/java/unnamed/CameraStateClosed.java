/*
 * Stores the cause it is given, unchanged, in a final field.
 */
package unnamed;

/** CameraStateClosed: cause is the reason it closed. */
public final class CameraStateClosed extends CameraState {
    public final Object cause;

    public CameraStateClosed(Object cause) {
        this.cause = cause;
    }
}
