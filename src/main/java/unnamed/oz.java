package unnamed;

/** CameraStateUnopened. */
public final class oz extends hz {
}
