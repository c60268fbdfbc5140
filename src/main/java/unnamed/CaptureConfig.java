package unnamed;

/** The image capture use case's configuration. */
public final class CaptureConfig {
}
