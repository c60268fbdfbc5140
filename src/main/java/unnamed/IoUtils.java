/*
 * Closes resources without checked-exception handling at each call site.
 */
package unnamed;

import java.io.Closeable;

public final class IoUtils {
    /** Closes, ignoring checked exceptions; unchecked ones still propagate. */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}
