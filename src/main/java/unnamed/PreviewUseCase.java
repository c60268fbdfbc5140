/*
 * Each buildSessionConfig call returns a new SessionConfig.Builder made from the given size.
 */
package unnamed;

import android.util.Size;

/** Plain stand-in for CameraX Preview's session building. */
public final class PreviewUseCase extends UseCaseBase {
    public SessionConfig.Builder buildSessionConfig(Size size) {
        return new SessionConfig.Builder(size);
    }
}
