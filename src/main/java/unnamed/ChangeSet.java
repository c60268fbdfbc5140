package unnamed;

import java.util.List;

/** A change set; a() lists its items. */
public final class ChangeSet {
    public final List items;

    public ChangeSet(List items) {
        this.items = items;
    }

    public final List a() {
        return items;
    }
}
