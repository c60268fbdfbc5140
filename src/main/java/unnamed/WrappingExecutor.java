package unnamed;

import java.util.concurrent.Executor;

// Runs tasks on its delegate, each wrapped so the wrapper's own step (counting the task as
// started) runs first on the delegate's thread; see DispatchingExecutor.
public final class WrappingExecutor implements Runnable {
    public final Executor delegate;
    public volatile int started;

    public WrappingExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        started++;
    }
}
