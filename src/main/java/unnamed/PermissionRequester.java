/*
 * request returns the asked list object itself at once, without suspending.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** Sends a request to Health Connect. Stand-in with no service: every permission asked is granted. */
public final class PermissionRequester {
    public static Object request(PermissionRequest request, Continuation<?> continuation) {
        return request.permissions;
    }
}
