package unnamed;

/** Holds coroutine scopes under the names its callers read (a, e). */
public final class ScopeHolder {
    public final LaunchScope a;
    public final LaunchScope e;

    public ScopeHolder(LaunchScope a, LaunchScope e) {
        this.a = a;
        this.e = e;
    }
}
