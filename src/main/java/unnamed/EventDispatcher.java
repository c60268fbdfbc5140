/*
 * post hands the event to every registered listener in list order, on the caller's thread.
 */
package unnamed;

import java.util.ArrayList;

/** Sends events to listeners (Media3 ListenerSet); the flag tags the event kind, -1 for none. */
public final class EventDispatcher {
    public final ArrayList<Callback> listeners = new ArrayList<>();

    public void post(int flag, Object event) {
        for (Callback listener : listeners) {
            listener.accept(event);
        }
    }
}
