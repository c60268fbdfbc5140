/*
 * Immutable configuration that holds a target surface size; the nested Builder stores a size, and
 * each build returns a new SessionConfig holding that same Size object.
 */
package unnamed;

import android.util.Size;

/** A built capture session configuration (stand-in: the surface size it targets). */
public final class SessionConfig {
    public final Size size;

    public SessionConfig(Size size) {
        this.size = size;
    }

    public static final class Builder {
        public final Size size;

        public Builder(Size size) {
            this.size = size;
        }

        public SessionConfig build() {
            return new SessionConfig(size);
        }
    }
}
