/*
 * Two mutable public fields with no logic; dialogShown starts false.
 */
package unnamed;

import android.app.Dialog;

/** A dialog fragment's dialog and whether it was shown. */
public final class DialogHostFragment {
    public Dialog dialog;
    public boolean dialogShown;
}
