package unnamed;

// Options for a new task queue.
public final class TaskQueueOptions {
}
