/*
 * finish calls fail on target as a ResultCallback, passing the value, the message and null. Every
 * kind reaches the default branch.
 */
package unnamed;

// A pending reply; kind 3 (the only one built) ends a video export's reply as a failure.
public final class PendingExportReply {
    public final int kind;
    public final Object target;

    public PendingExportReply(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void finish(Object value, String message) {
        switch (kind) {
            default:
                ((ResultCallback) target).fail(value, message, null);
        }
    }
}
