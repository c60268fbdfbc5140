/*
 * Callback that holds its owner only weakly, so it does not keep the owner reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakOwnerRef extends BaseCallback {
    public final WeakReference owner;

    public WeakOwnerRef(CallbackOwner owner) {
        this.owner = new WeakReference(owner);
    }
}
