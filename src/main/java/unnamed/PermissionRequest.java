/*
 * Keeps only the permissions list; the askAgain flag and options given to the constructor are
 * dropped.
 */
package unnamed;

import java.util.List;

/** A Health Connect request: the permissions, whether to ask again, its options. */
public final class PermissionRequest {
    public final List permissions;

    public PermissionRequest(List permissions, boolean askAgain, Object options) {
        this.permissions = permissions;
    }
}
