package unnamed;

/** CameraStateClosing: not expected where the state is read. */
public final class CameraStateClosing extends CameraState {
}
