/*
 * StatePost casts its first value to this type and passes its map to onState.
 */
package unnamed;

import java.util.Map;

/**
 * Receives each status map the recorder publishes.
 */
public interface StateListener {
    void onState(Map state);
}
