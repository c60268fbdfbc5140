package unnamed;

/** A camera state. */
public abstract class CameraState {
}
