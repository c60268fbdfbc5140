/*
 * Holds render state: readiness, the owning thread, the current input kind and the last setup
 * passed to reload, which also bumps reloads.
 */
package unnamed;

// Stand-in for a GL frame renderer: reload counts how often its program was rebuilt for a new
// input kind.
public final class FrameRenderer {
    public boolean ready;
    public Thread ownerThread;
    public InputKind inputKind = InputKind.DEFAULT;
    public Object setup;
    public int reloads;

    public void reload(Object setup) {
        this.setup = setup;
        reloads++;
    }
}
