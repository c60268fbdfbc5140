/*
 * accept ignores the event and treats first as the FrameProcessor and second as the OutputTarget.
 * It closes the target, removes the target's entry from outputSurfaces and unregisters that
 * surface from the renderer. kind is not stored, so every instance behaves this way.
 */
package unnamed;

import android.view.Surface;

import java.util.function.Consumer;

// Multi-kind callback; only kind 2 is built: an output target asked to close is closed, dropped
// from the processor's map and unregistered from its renderer.
public final class OutputTargetCloser implements Consumer {
    public final Object first;
    public final Object second;

    public OutputTargetCloser(int kind, Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object event) {
        FrameProcessor processor = (FrameProcessor) first;
        OutputTarget target = (OutputTarget) second;
        target.close();
        Surface surface = (Surface) processor.outputSurfaces.remove(target);
        // A target that was already removed gives null, so a second close does not unregister
        // again.
        if (surface != null) {
            processor.renderer.unregisterOutputSurface(surface);
        }
    }
}
