/*
 * One shared dispatcher, created when the class loads, backed by a single named thread.
 */
package unnamed;

/** kotlinx DefaultExecutor: one daemon thread for delays when no dispatcher offers them. */
public final class FallbackExecutor {
    public static final TaskDispatcher INSTANCE = new TaskDispatcher(TaskDispatcher.threads(1, "kotlinx.coroutines.DefaultExecutor"));
}
