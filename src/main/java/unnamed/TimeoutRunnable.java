/*
 * Runnable that calls onTimeout on its target when it runs.
 */
package unnamed;

// A Runnable over a captured value; kind 6 fires a TimeoutHandler.
public final class TimeoutRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TimeoutRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Every kind takes the default branch, so target must be a TimeoutHandler.
        switch (kind) {
            default:
                ((TimeoutHandler) target).onTimeout();
        }
    }
}
