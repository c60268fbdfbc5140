/*
 * Asks the context about this process's own pid and uid, so the answer covers the calling app
 * only.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

/**
 * Runtime permission check: 0 when granted, -1 when denied.
 */
public final class PermissionChecker {
    public static int check(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
