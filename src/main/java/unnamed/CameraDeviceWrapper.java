package unnamed;

/** Plain stand-in for CameraX's wrapper of an opened camera device (no hardware here). */
public final class CameraDeviceWrapper {
}
