package unnamed;

/** Camera2Backend: b.e is its device scope, scopeHolder.a the scope its shutdown runs in. */
public final class Camera2Backend {
    public final ScopeHolder b;
    public final ScopeHolder scopeHolder;

    public Camera2Backend(ScopeHolder b, ScopeHolder scopeHolder) {
        this.b = b;
        this.scopeHolder = scopeHolder;
    }
}
