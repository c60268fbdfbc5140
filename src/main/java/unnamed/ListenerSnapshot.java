/*
 * Keeps the given collection itself, not a copy, so later changes to it show here.
 */
package unnamed;

import java.util.Collection;

// The listeners registered at one moment.
public final class ListenerSnapshot {
    public final Collection listeners;

    public ListenerSnapshot(Collection listeners) {
        this.listeners = listeners;
    }
}
