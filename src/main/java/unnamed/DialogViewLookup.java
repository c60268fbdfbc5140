/*
 * Resolves views first through a fragment host and, when that host is not attached, through a
 * dialog; it counts as attached when either one is available.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogViewLookup extends ViewLookup {
    public final DialogHostFragment dialogHost;
    public final ViewContainer fragmentHost;

    public DialogViewLookup(DialogHostFragment dialogHost, ViewContainer fragmentHost) {
        this.dialogHost = dialogHost;
        this.fragmentHost = fragmentHost;
    }

    @Override
    public final View findViewById(int id) {
        ViewContainer fragmentHost = this.fragmentHost;
        if (fragmentHost.isAttached()) {
            return fragmentHost.findViewById(id);
        }
        Dialog dialog = dialogHost.dialog;
        // Returns null when the dialog has not been created.
        return dialog != null ? dialog.findViewById(id) : null;
    }

    @Override
    public final boolean isAttached() {
        return fragmentHost.isAttached() || dialogHost.dialogShown;
    }
}
