package unnamed;

import java.util.List;

/** A Health Connect request: a the permissions, b whether to ask again, c its options. */
public final class PermissionRequest {
    public final List a;

    public PermissionRequest(List a, boolean b, Object c) {
        this.a = a;
    }
}
