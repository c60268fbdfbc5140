/*
 * success is only a shortcut into fail with a null message, so both paths share one null test that
 * picks which ResultWriter call is made.
 */
package unnamed;

// Kind 3: the end of a video export, replied to the channel result: success with a value, or an
// error "recorder" with the message and details (a null message means success).
public final class ResultCallback {
    public final ResultWriter result;

    public ResultCallback(int kind, ResultWriter result) {
        this.result = result;
    }

    public void success(Object value) {
        fail(value, null, null);
    }

    public void fail(Object value, String message, Object details) {
        // details reach the writer only on the error path; when message is null they are dropped.
        if (message == null) {
            result.success(value);
        } else {
            result.error("recorder", message, details);
        }
    }
}
