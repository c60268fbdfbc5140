package unnamed;

/** Plain stand-in for CameraX's camera state holder (no hardware here). */
public final class AndroidCameraState {
}
