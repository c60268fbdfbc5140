/*
 * Keeps granted permissions in a raw set; revokeAllPermissions empties it and returns
 * Unit.INSTANCE without suspending.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Health Connect's permission controller. Stand-in: grants live in memory, answers at once. */
public final class PermissionController {
    public final Set granted = new HashSet();

    public final Object revokeAllPermissions(Continuation<?> continuation) {
        granted.clear();
        return Unit.INSTANCE;
    }
}
