package unnamed;

import java.util.List;

/** A Health Connect request: a the permissions, b whether to ask again, c its options. */
public final class k22 {
    public final List a;

    public k22(List a, boolean b, Object c) {
        this.a = a;
    }
}
