/*
 * A dispatcher bound to one Handler: blocks run on its looper, and delayed resumes go through
 * postDelayed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Dispatchers.Main on Android: runs on the main looper; immediate runs inline when already there. */
public final class MainDispatcher extends TaskDispatcher {
    public final Handler handler;
    public final boolean inline;
    public final MainDispatcher immediate;

    public MainDispatcher(Handler handler, boolean inline) {
        super(null);
        this.handler = handler;
        this.inline = inline;
        // An inline instance is its own immediate; otherwise one inline twin sharing the handler
        // is built, and the chain stops there.
        this.immediate = inline ? this : new MainDispatcher(handler, true);
    }

    @Override
    public void dispatch(Runnable block) {
        // Running inline only when already on the handler's looper saves a post; off that thread
        // even the immediate dispatcher posts.
        if (inline && Looper.myLooper() == handler.getLooper()) {
            block.run();
        } else {
            handler.post(block);
        }
    }

    @Override
    public void scheduleResumeAfterDelay(long millis, Continuation continuation) {
        handler.postDelayed(() -> resume(continuation, Unit.INSTANCE), millis);
    }
}
