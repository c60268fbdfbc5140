/*
 * Tracks output surfaces in a LinkedHashSet. Registering the same surface twice keeps one entry,
 * unregistering an unknown surface does nothing, and iteration follows registration order.
 */
package unnamed;

import android.view.Surface;

import java.util.LinkedHashSet;
import java.util.Set;

// Stand-in for CameraX's OpenGL renderer: its state, texture ids and registered output surfaces;
// no GL drawing happens.
public final class GlRenderer {
    public final Set outputSurfaces = new LinkedHashSet();
    public boolean initialized;
    public Thread glThread;
    public int textureId;
    public int alternateTextureId;

    public final void registerOutputSurface(Surface surface) {
        outputSurfaces.add(surface);
    }

    public final void unregisterOutputSurface(Surface surface) {
        outputSurfaces.remove(surface);
    }
}
