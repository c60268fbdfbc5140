/*
 * Ties a GlRenderer to a GL-thread handler. glExecutor is built over that handler, outputSurfaces
 * keeps entries in insertion order, and surfaceTexture and alternateSurfaceTexture hold the two
 * input textures fed by the camera.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

// CameraX's default surface processor: input textures and output surfaces on the GL thread. The
// frame drawing itself is a stand-in that does nothing.
public final class FrameProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final GlRenderer renderer;
    public final Handler glHandler;
    public final Executor glExecutor;
    public final Map outputSurfaces = new LinkedHashMap();
    public int inputCount;
    public SurfaceTexture surfaceTexture;
    public SurfaceTexture alternateSurfaceTexture;

    public FrameProcessor(GlRenderer renderer, Handler glHandler) {
        this.renderer = renderer;
        this.glHandler = glHandler;
        this.glExecutor = new DispatchingExecutor(0, glHandler);
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture texture) {
    }
}
