package unnamed;

/**
 * Stand-in for Play services' GoogleApi.Settings.DEFAULT_SETTINGS.
 */
public final class TaskExecutor {
    public static final TaskExecutor DEFAULT_SETTINGS = new TaskExecutor();
}
