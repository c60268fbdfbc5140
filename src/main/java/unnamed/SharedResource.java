/*
 * Holds fields only: a lock object, a holder count starting at 0, a closed flag, the pending close
 * job, and the scope and resource, the last two fixed at construction.
 */
package unnamed;

/**
 * A resource shared by counted holders (CounterGuard): when the last lets go, closeJob (a
 * CxcpTask, case 15) waits a second and closes resource unless a holder came back.
 */
public final class SharedResource {
    public final Object lock = new Object();
    public int refCount;
    public boolean closed;
    public Deferred closeJob;
    public final Object scope;
    public final Closer resource;

    public SharedResource(LaunchScope scope, Closer resource) {
        this.scope = scope;
        this.resource = resource;
    }
}
