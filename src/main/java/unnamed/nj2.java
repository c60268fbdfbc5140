package unnamed;

import java.util.List;

/** A change set; a() lists its items. */
public final class nj2 {
    public final List items;

    public nj2(List items) {
        this.items = items;
    }

    public final List a() {
        return items;
    }
}
