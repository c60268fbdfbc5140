/*
 * Failure callback that rebuilds a camera use case's session, with the mode chosen at construction
 * deciding how the target and argument are cast. Mode 0 treats them as a capture use case and its
 * capture queue, and any other mode as a preview use case and an output size. Both paths install a
 * new session configuration and then notify a reset.
 */
package unnamed;

import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class CameraSessionTask implements SessionFailureListener {
    public final int mode;
    public final UseCaseBase target;
    public final Object argument;

    public CameraSessionTask(UseCaseBase target, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onFailure(SessionDescriptor request, SessionFailure result) {
        int mode = this.mode;
        Object argument = this.argument;
        UseCaseBase target = this.target;
        switch (mode) {
            case 0:
                CaptureUseCase capture = (CaptureUseCase) target;
                CaptureQueue queue = (CaptureQueue) argument;
                // The capture reset runs only while a camera is bound; with no camera the failure
                // is ignored.
                if (capture.getCamera() != null) {
                    Threads.checkMainThread();
                    // The closer and pipeline are closed and their fields set to null before
                    // anything else, so a repeated failure does not close them a second time.
                    SessionCloser closer = capture.sessionCloser;
                    if (closer != null) {
                        closer.close();
                        capture.sessionCloser = null;
                    }
                    CapturePipeline pipeline = capture.pipeline;
                    if (pipeline != null) {
                        pipeline.close();
                        capture.pipeline = null;
                    }
                    queue.abortAll();
                    capture.clearPipeline();
                    Object[] configs = new Object[1];
                    CaptureConfig config = (CaptureConfig) capture.currentConfig;
                    StreamSpecInfo spec = capture.attachedSpec;
                    spec.getClass();
                    // The new builder is stored back on the use case, and its build result becomes
                    // the single entry of an unmodifiable one-element config list.
                    configs[0] = (capture.sessionBuilder = capture.createSessionBuilder(config, spec)).build();
                    ArrayList list = new ArrayList(1);
                    Object element = configs[0];
                    Objects.requireNonNull(element);
                    list.add(element);
                    capture.updateSessionConfigs(Collections.unmodifiableList(list));
                    capture.notifyReset();
                }
                break;
            default:
                PreviewUseCase session = (PreviewUseCase) target;
                Size size = (Size) argument;
                // These getClass calls throw if the request or the result is null.
                request.getClass();
                result.getClass();
                session.updateSessionConfigs(Lists.listOf(session.buildSessionConfig(size).build()));
                session.notifyReset();
                break;
        }
    }
}
