package unnamed;

/** CameraStateUnopened. */
public final class CameraStateUnopened extends CameraState {
}
