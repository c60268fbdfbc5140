/*
 * Consumer run once the camera is done with one input; it ignores the result it receives.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.function.Consumer;

// Once the camera is done with an input surface, its texture and surface are released and the
// processor counts one input less.
public final class SurfaceReleaseHandler implements Consumer {
    public final FrameProcessor processor;
    public final SurfaceTexture texture;
    public final Surface surface;

    public SurfaceReleaseHandler(FrameProcessor processor, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object result) {
        // The frame listener is cleared first, so no frame callback reaches the processor after
        // the texture is released.
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        // Each call counts one input down, so calling accept twice for the same input would count
        // it twice.
        processor.inputCount--;
    }
}
