/*
 * Records a requested resolution and flag, then receives the surface and its release callback
 * through provideSurface. Until that call, surface and releaseCallback stay null.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

// Stand-in for CameraX's SurfaceRequest: the camera asks for an input surface of a size and keeps
// what it is given, with the callback to run once the surface is no longer used.
public final class InputSurfaceRequest {
    public final Size resolution;
    public final boolean alternate;
    public Surface surface;
    public Consumer releaseCallback;

    public InputSurfaceRequest(Size resolution, boolean alternate) {
        this.resolution = resolution;
        this.alternate = alternate;
    }

    /**
     * Only the surface and the callback are stored; a second call replaces both.
     */
    public final void provideSurface(Surface surface, Executor executor, Consumer releaseCallback) {
        this.surface = surface;
        this.releaseCallback = releaseCallback;
    }
}
