/*
 * Runnable that stores a failure on a RequestManager when it runs.
 */
package unnamed;

/** Follow-up run after a request finishes; kind 9 records the failure on the manager. */
public final class TaskCallback implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // Every kind takes the default branch, so first must be a RequestManager and second a
        // Throwable.
        switch (kind) {
            default:
                ((RequestManager) first).lastError = (Throwable) second;
        }
    }
}
