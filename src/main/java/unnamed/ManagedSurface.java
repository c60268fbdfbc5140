/*
 * The two static counters are shared by every instance in the process, while lock, closed and
 * useCount belong to each surface. The fields are public, so keeping closed and useCount
 * consistent depends on callers holding lock.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

// CameraX's DeferrableSurface bookkeeping: global surface counts, the termination future, and the
// closed flag and use count read under the lock.
public final class ManagedSurface {
    public static final AtomicInteger surfaceCount = new AtomicInteger();
    public static final AtomicInteger usedCount = new AtomicInteger();
    public final Object lock = new Object();
    public final Future terminationFuture;
    public boolean closed;
    public int useCount;

    public ManagedSurface(Future terminationFuture) {
        this.terminationFuture = terminationFuture;
    }

    public final void logCounts(int surfaces, int used, String message) {
        // Example: the message New surface with counts 3 and 1 logs New surface[total_surfaces=3,
        // used_surfaces=1] followed by this object's text.
        Log.d("DeferrableSurface", message + "[total_surfaces=" + surfaces + ", used_surfaces=" + used + "](" + this + "}");
    }
}
