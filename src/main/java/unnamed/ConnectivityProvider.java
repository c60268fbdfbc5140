/*
 * Built from a Context, ConnectivityOptions, ConnectivityCallbacks and an int of flags; it
 * declares no fields or methods.
 */
package unnamed;

import android.content.Context;

// Plain stand-in for a network connectivity monitor: it keeps nothing and monitors nothing.
public final class ConnectivityProvider {
   public ConnectivityProvider(Context context, ConnectivityOptions options, ConnectivityCallbacks callbacks, int flags) {
   }
}
