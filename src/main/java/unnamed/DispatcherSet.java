package unnamed;

/** The shared dispatchers (kotlinx Dispatchers). */
public final class DispatcherSet {
    public static final SchedulerDispatcher DEFAULT = new SchedulerDispatcher();
}
