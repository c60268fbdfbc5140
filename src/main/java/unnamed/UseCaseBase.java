package unnamed;

import java.util.List;

/** Plain stand-in for a CameraX use case: the bound camera and its session configs. */
public class UseCaseBase {
    public Object camera;
    public List sessionConfigs;
    public int resets;

    public Object getCamera() {
        return camera;
    }

    public void updateSessionConfigs(List configs) {
        this.sessionConfigs = configs;
    }

    /** Tells the camera the use case was reset (counted here). */
    public void notifyReset() {
        resets++;
    }
}
