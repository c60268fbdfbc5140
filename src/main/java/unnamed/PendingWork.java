package unnamed;

/** Holds pending work (job) that a coroutine scope waits for. */
public final class PendingWork {
    public final Deferred job;

    public PendingWork(Deferred job) {
        this.job = job;
    }
}
