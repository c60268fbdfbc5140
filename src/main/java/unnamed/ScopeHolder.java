/*
 * Bundles two LaunchScope references fixed at construction; nothing here stops the same scope from
 * being passed for both.
 */
package unnamed;

/** Holds two coroutine scopes: one to launch work in, one that the device's coroutines run in. */
public final class ScopeHolder {
    public final LaunchScope launchScope;
    public final LaunchScope deviceScope;

    public ScopeHolder(LaunchScope launchScope, LaunchScope deviceScope) {
        this.launchScope = launchScope;
        this.deviceScope = deviceScope;
    }
}
