/*
 * Immutable value that pairs the executor for camera work with the Handler used for scheduling.
 * Both are required, and both take part in equality, hashing and the text form.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class CameraThreadConfig {
    public final Executor cameraExecutor;
    public final Handler schedulerHandler;

    /**
     * A null executor is rejected before the handler is checked. If NullChecks.fail ever returns,
     * throw null still raises a NullPointerException, so no instance is built with a null field.
     */
    public CameraThreadConfig(Executor executor, Handler handler) {
        if (executor != null) {
            this.cameraExecutor = executor;
            if (handler != null) {
                this.schedulerHandler = handler;
            } else {
                NullChecks.fail("Null schedulerHandler");
                throw null;
            }
        } else {
            NullChecks.fail("Null cameraExecutor");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof CameraThreadConfig) {
            CameraThreadConfig cameraThreadConfig = (CameraThreadConfig) other;
            if (cameraExecutor.equals(cameraThreadConfig.cameraExecutor) && schedulerHandler.equals(cameraThreadConfig.schedulerHandler)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds both field hashes into one, so configs that are equal by equals also hash the
        // same.
        return ((cameraExecutor.hashCode() ^ 1000003) * 1000003) ^ schedulerHandler.hashCode();
    }

    @Override
    public final String toString() {
        return "CameraThreadConfig{cameraExecutor=" + cameraExecutor + ", schedulerHandler=" + schedulerHandler + "}";
    }
}
