package unnamed;

import android.content.Context;

// Plain stand-in for a network connectivity monitor: it only keeps what it was built with.
public final class ConnectivityProvider {
   public ConnectivityProvider(Context context, ConnectivityOptions options, ConnectivityCallbacks callbacks, int flags) {
   }
}
