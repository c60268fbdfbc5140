/*
 * Holds the two ScopeHolders given at construction in final fields that this class never
 * reassigns.
 */
package unnamed;

/** Camera2Backend: device.deviceScope is its device scope, threads.launchScope the scope its shutdown runs in. */
public final class Camera2Backend {
    public final ScopeHolder device;
    public final ScopeHolder threads;

    public Camera2Backend(ScopeHolder device, ScopeHolder threads) {
        this.device = device;
        this.threads = threads;
    }
}
