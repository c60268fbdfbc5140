/*
 * Keeps the given list by reference; getItems returns that same list, not a copy.
 */
package unnamed;

import java.util.List;

/** A change set; getItems() lists its items. */
public final class ChangeSet {
    public final List items;

    public ChangeSet(List items) {
        this.items = items;
    }

    public final List getItems() {
        return items;
    }
}
