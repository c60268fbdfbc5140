/*
 * Resolves the main dispatcher once and keeps it in a static field.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Finds the main dispatcher: null where there is no main looper (a plain JVM). */
public final class MainDispatcherLoader {
    /**
     * Computed once when the class initializes, so every reader sees the same instance or the same
     * null.
     */
    public static final MainDispatcher dispatcher = load();

    private static MainDispatcher load() {
        try {
            Looper looper = Looper.getMainLooper();
            return looper == null ? null : new MainDispatcher(new Handler(looper), false);
        } catch (RuntimeException | LinkageError e) {
            return null;
        }
    }
}
