package unnamed;

import java.util.Map;

/** CameraBackends: c maps each backend id to its backend (ft). */
public final class ev {
    public final Map<Object, Object> c;

    public ev(Map<Object, Object> c) {
        this.c = c;
    }
}
