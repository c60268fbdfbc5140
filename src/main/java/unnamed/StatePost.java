/*
 * Runnable that delivers the map in second to the StateListener in first.
 */
package unnamed;

import java.util.Map;

// Kind 25: hands a status map to a state listener (posted to the main looper).
public final class StatePost implements Runnable {
    public final Object first;
    public final Object second;

    /**
     * kind is not stored; run always casts first and second, so wrong types fail there with
     * ClassCastException.
     */
    public StatePost(int kind, Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        ((StateListener) this.first).onState((Map) this.second);
    }
}
