/*
 * getSurface records the close listener and hands out the surface; close only marks the target
 * closed.
 */
package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

// Stand-in for CameraX's SurfaceOutput: hands out its surface and keeps the listener to call
// when the consumer asks for the surface back.
public final class OutputTarget {
    public final Surface surface;
    public Consumer closeListener;
    public boolean closed;

    public OutputTarget(Surface surface) {
        this.surface = surface;
    }

    public final Surface getSurface(Executor executor, Consumer closeListener) {
        // Each call replaces the previous listener, and the executor argument is not stored.
        this.closeListener = closeListener;
        return surface;
    }

    public final void close() {
        // Only sets the flag; the surface itself is not released here.
        closed = true;
    }
}
