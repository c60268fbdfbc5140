package unnamed;

// Told when a task completes.
public interface UpdateListener {
    void onComplete(Task completedTask);
}
