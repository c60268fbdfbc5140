/*
 * Runs each command by posting it to a Handler. The int-only constructor always uses the main
 * looper, and the other constructor takes any handler. Modes 0 and 2 require a non-null command.
 * Mode 2 also calls HandlerUtils.runFallback when the post is refused, and mode 1 or any other
 * value just posts.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;

/** Executor that posts runnables to a Handler. */
public final class HandlerExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    public HandlerExecutor(int i) {
        // All three branches do the same thing: they store the mode and bind to the main looper.
        switch (i) {
            case 0:
                this.mode = i;
                this.handler = new Handler(Looper.getMainLooper());
                break;
            case 1:
                this.mode = i;
                this.handler = new Handler(Looper.getMainLooper());
                break;
            default:
                this.mode = i;
                this.handler = new Handler(Looper.getMainLooper());
                break;
        }
    }

    public HandlerExecutor(Handler handler, int i) {
        this.mode = i;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                Objects.requireNonNull(command);
                this.handler.post(command);
                return;
            case 1:
                this.handler.post(command);
                return;
            case 2:
                Objects.requireNonNull(command);
                // Handler.post returns false when the looper is exiting. Only then is the fallback
                // run with the handler.
                if (this.handler.post(command)) {
                    return;
                }
                HandlerUtils.runFallback(this.handler);
                return;
            default:
                this.handler.post(command);
                return;
        }
    }
}
