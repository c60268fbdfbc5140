/*
 * Keeps the capture use case's session fields. clearPipeline drops only the session builder, and
 * createSessionBuilder builds a new one from a stream spec.
 */
package unnamed;

/** Plain stand-in for CameraX ImageCapture's session state. */
public final class CaptureUseCase extends UseCaseBase {
    public SessionCloser sessionCloser;
    public CapturePipeline pipeline;
    public Object currentConfig;
    public StreamSpecInfo attachedSpec;
    public SessionConfig.Builder sessionBuilder;

    public void clearPipeline() {
        // The main-thread check runs before anything is changed; the other fields are left as they
        // are.
        Threads.checkMainThread();
        sessionBuilder = null;
    }

    public SessionConfig.Builder createSessionBuilder(CaptureConfig config, StreamSpecInfo spec) {
        // The builder is sized from the spec's resolution.
        return new SessionConfig.Builder(spec.resolution);
    }
}
