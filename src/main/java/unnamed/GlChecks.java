/*
 * Both checks throw IllegalStateException: one when the renderer's initialized flag differs from
 * what the caller expects, the other when a call comes from a thread other than the recorded GL
 * thread.
 */
package unnamed;

// The renderer's state and thread checks.
public final class GlChecks {
    public static void checkInitialized(boolean initialized, boolean expected) {
        if (initialized != expected) {
            throw new IllegalStateException(expected ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
        }
    }

    /**
     * A null glThread fails every caller, because the current thread is never null.
     */
    public static void checkGlThread(Thread glThread) {
        if (Thread.currentThread() != glThread) {
            throw new IllegalStateException("Method call must be called on the GL thread.");
        }
    }
}
