package unnamed;

// State checks that throw IllegalStateException.
public final class Checks {
    public static void requireState(boolean actual, boolean expected) {
        // Example: requireState(false, true) throws with message "expected true".
        if (actual != expected) {
            throw new IllegalStateException("expected " + expected);
        }
    }

    // The caller must be on the owner thread.
    public static void requireThread(Thread owner) {
        // Compares the current thread with owner by identity.
        if (Thread.currentThread() != owner) {
            throw new IllegalStateException("called off the owner thread");
        }
    }
}
