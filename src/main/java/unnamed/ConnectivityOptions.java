/*
 * An empty final class, passed along with the callbacks to ConnectivityProvider's constructor.
 */
package unnamed;

public final class ConnectivityOptions {
}
