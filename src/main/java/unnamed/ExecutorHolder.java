package unnamed;

import java.util.concurrent.Executor;

/** An executor whose shutdown is claimed once through the flag e. */
public final class ExecutorHolder {
    public final IntValue e = new IntValue();
    public final Executor executor;

    public ExecutorHolder(Executor executor) {
        this.executor = executor;
    }

    public final Executor a() {
        return executor;
    }
}
