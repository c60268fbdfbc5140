/*
 * Executor that, for kind 0, posts each runnable to a Handler. For any other kind, it wraps the
 * runnable in a TaskRunnable tied to a WrappingExecutor and hands it to that executor's delegate.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    public final int kind;
    public final Object target;

    /**
     * kind decides how target is cast in execute, so a mismatched pair fails with
     * ClassCastException on first use.
     */
    public DispatchingExecutor(int i, Object target) {
        kind = i;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        Object target = this.target;
        switch (kind) {
            case 0:
                Handler handler = (Handler) target;
                handler.post(runnable);
                return;
            default:
                WrappingExecutor wrapper = (WrappingExecutor) target;
                wrapper.delegate.execute(new TaskRunnable(24, wrapper, runnable));
                return;
        }
    }
}
