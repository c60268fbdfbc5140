/*
 * Holds session state in public fields. load only records the request as lastLoad and ignores
 * source, position and delay, release only sets released, and queryIndex reports the current index
 * when there is one.
 */
package unnamed;

/** Plain stand-in for a playback session (no media engine here): state, current item and hooks. */
public final class PlaybackSession {
    public final SessionTracker tracker = new SessionTracker();
    public final EventDispatcher listeners = new EventDispatcher();
    public int state;
    public boolean retrying;
    public Object pendingRequest;
    public Object pendingError;
    public SourceHandle source = new SourceHandle();
    public Object currentItem;
    public Object config;
    public long positionMs;
    /**
     * -1 means there is no current index; queryIndex treats any negative value the same way.
     */
    public int index = -1;
    public ErrorReporter reporter;
    public LoadRequest lastLoad;
    public boolean released;

    public boolean isRetrying() {
        return retrying;
    }

    public void load(SourceHandle source, LoadRequest request, long positionMs, long delayMs) {
        lastLoad = request;
    }

    public void release() {
        released = true;
    }

    public boolean hasReporter() {
        return reporter != null;
    }

    /** Writes the current index into result and returns 2, or returns 0 when there is none. */
    public int queryIndex(IndexResult result) {
        // For example index 3 writes 3 into result and returns 2; index -1 leaves result untouched
        // and returns 0.
        if (index < 0) {
            return 0;
        }
        result.value = index;
        return 2;
    }
}
