/*
 * Wraps one executor, fixed at construction, together with a mutable IntValue flag that callers
 * share when deciding which of them shuts the executor down.
 */
package unnamed;

import java.util.concurrent.Executor;

/** An executor whose shutdown is claimed once through the flag shutdownClaimed. */
public final class ExecutorHolder {
    public final IntValue shutdownClaimed = new IntValue();
    public final Executor executor;

    public ExecutorHolder(Executor executor) {
        this.executor = executor;
    }

    /**
     * Returns the same executor object as the public field.
     */
    public final Executor getExecutor() {
        return executor;
    }
}
