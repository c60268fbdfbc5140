/*
 * Binds one fixed LoadListener to this load for its whole life.
 */
package unnamed;

// A running load and the listener that hears its progress and result.
public final class LoadTask {
    public final LoadListener listener;

    public LoadTask(LoadListener listener) {
        this.listener = listener;
    }
}
