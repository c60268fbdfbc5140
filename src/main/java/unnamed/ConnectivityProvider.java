package unnamed;

import android.content.Context;

// Plain stand-in for a network connectivity monitor: it only keeps what it was built with.
public final class ConnectivityProvider {
   public final Context context;
   public final ConnectivityOptions options;
   public final ConnectivityCallbacks callbacks;
   public final int flags;

   public ConnectivityProvider(Context context, ConnectivityOptions options, ConnectivityCallbacks callbacks, int flags) {
      this.context = context;
      this.options = options;
      this.callbacks = callbacks;
      this.flags = flags;
   }
}
