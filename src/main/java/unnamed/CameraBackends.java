/*
 * Keeps the given map by reference, so later changes to that map show here.
 */
package unnamed;

import java.util.Map;

/** CameraBackends: backends maps each backend id to its backend (Camera2Backend). */
public final class CameraBackends {
    public final Map<Object, Object> backends;

    public CameraBackends(Map<Object, Object> backends) {
        this.backends = backends;
    }
}
