/*
 * Only stores the IBinder handed in; nothing here calls through it.
 */
package unnamed;

import android.os.IBinder;

// The remote IGetPermissionTokenCallback a client passed in.
public final class PermissionTokenCallback {
    public final IBinder remote;

    public PermissionTokenCallback(IBinder remote) {
        this.remote = remote;
    }
}
