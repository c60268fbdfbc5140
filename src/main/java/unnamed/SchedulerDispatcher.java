package unnamed;

/** Dispatchers.Default: a pool of one thread per processor, at least two. */
public final class SchedulerDispatcher extends TaskDispatcher {
    public SchedulerDispatcher() {
        super(threads(Math.max(2, SystemProps.VALUE), "DefaultDispatcher-worker"));
    }
}
