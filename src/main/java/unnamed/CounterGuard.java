package unnamed;

/**
 * One-shot guard over either a ReleaseHandle (kind 0) or a SharedResource (kind 1). release acts
 * only when gate.trySet succeeds, and canRelease returns the gate's isSet state for both kinds.
 */
public final class CounterGuard {
    public final int kind;
    public final Object owner;
    public final IntValue gate;

    public CounterGuard(ReleaseHandle handle) {
        kind = 0;
        // getClass throws NullPointerException for a null handle; the SharedResource constructor
        // has no such check.
        handle.getClass();
        owner = handle;
        gate = ValueFactories.fromBoolean(false);
    }

    public CounterGuard(SharedResource resource) {
        kind = 1;
        owner = resource;
        gate = ValueFactories.fromBoolean(false);
    }

    public final boolean canRelease() {
        switch (kind) {
            case 0:
                return gate.isSet();
            default:
                return gate.isSet();
        }
    }

    public final boolean release() {
        Object target = owner;
        switch (kind) {
            case 0:
                if (gate.trySet()) {
                    HandleActions.release((ReleaseHandle) target);
                    return true;
                }
                return false;
            default:
                boolean z = false;
                // The resource is touched only on a successful trySet, so a repeated release
                // returns false and leaves refCount alone. Example: a refCount of 1 becomes 0, and
                // closeJob receives the launched job.
                if (gate.trySet()) {
                    SharedResource resource = (SharedResource) target;
                    // The decrement, the zero test and the closeJob assignment all happen under
                    // resource.lock, so concurrent holders see one consistent count.
                    synchronized (resource.lock) {
                        int remaining = resource.refCount - 1;
                        resource.refCount = remaining;
                        // the last holder starts the close job unless already closed
                        if (remaining == 0 && !resource.closed) {
                            resource.closeJob = Coroutines.launch((LaunchScope) resource.scope, null, new CxcpTask(resource, null, 15), 3);
                        }
                    }
                    z = true;
                }
                return z;
        }
    }
}
