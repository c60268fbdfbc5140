/*
 * Holds the opened device as a plain Object, set once at construction.
 */
package unnamed;

/** CameraStateOpen: device is the open device. */
public final class CameraStateOpen extends CameraState {
    public final Object device;

    public CameraStateOpen(Object device) {
        this.device = device;
    }
}
