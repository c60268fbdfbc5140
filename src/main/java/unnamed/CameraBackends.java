package unnamed;

import java.util.Map;

/** CameraBackends: c maps each backend id to its backend (Camera2Backend). */
public final class CameraBackends {
    public final Map<Object, Object> c;

    public CameraBackends(Map<Object, Object> c) {
        this.c = c;
    }
}
