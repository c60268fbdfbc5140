/*
 * Always throws and never returns normally, so callers can treat the refused post as failed.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.RejectedExecutionException;

public final class HandlerUtils {
    /** Called when a handler refused a post: the task is rejected, as the handler is shutting down. */
    public static void runFallback(Handler handler) {
        throw new RejectedExecutionException(handler + " is shutting down");
    }
}
