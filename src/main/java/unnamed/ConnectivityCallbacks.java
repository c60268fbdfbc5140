/*
 * An empty final class, passed to ConnectivityProvider's constructor.
 */
package unnamed;

public final class ConnectivityCallbacks {
}
