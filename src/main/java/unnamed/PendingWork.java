package unnamed;

/** Holds pending work a that a coroutine scope waits for. */
public final class PendingWork {
    public final Deferred a;

    public PendingWork(Deferred a) {
        this.a = a;
    }
}
