/*
 * One-shot completion: both setters check and set complete under the object's lock, so the first
 * call wins.
 */
package unnamed;

// The completing side of a task: set once, to a result or an exception.
public final class TaskCompletion {
    public Object result;
    public Exception exception;
    public boolean complete;

    /**
     * Synchronized with setException, so a second call from any thread sees complete and throws
     * IllegalStateException.
     */
    public final synchronized void setResult(Object result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        complete = true;
    }

    public final synchronized void setException(Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.exception = exception;
        complete = true;
    }
}
