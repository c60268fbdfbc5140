/*
 * Holds a ConnectivityManager for callers and turns a NetworkCapabilities snapshot into a list of
 * connection-type strings. fromCapabilities is static and reads only its argument, so it needs no
 * instance or manager.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.util.ArrayList;

// The connectivity plugin's view of the active network.
public final class ConnectivityStatus {
   public final ConnectivityManager connectivityManager;

   public ConnectivityStatus(ConnectivityManager connectivityManager) {
      this.connectivityManager = connectivityManager;
   }

   // The connection types of a network: "none" without internet, else each transport it uses,
   // or "other" when it uses none of them.
   public static ArrayList fromCapabilities(NetworkCapabilities capabilities) {
      ArrayList types = new ArrayList();
      // A null snapshot is treated like one without internet, so the result is just ["none"].
      if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
         types.add("none");
         return types;
      }
      // The checks are independent ifs, not else-ifs, so one network can report several types:
      // Wi-Fi under a VPN gives ["wifi", "vpn"], and Wi-Fi Aware also counts as "wifi".
      if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
         types.add("wifi");
      }
      if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
         types.add("ethernet");
      }
      if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
         types.add("vpn");
      }
      if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
         types.add("mobile");
      }
      if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
         types.add("bluetooth");
      }
      if (types.isEmpty()) {
         types.add("other");
      }
      return types;
   }
}
