package unnamed;

/** Runs queued tasks (kept by ExecutorBundle). */
public interface TaskRunner {
}
