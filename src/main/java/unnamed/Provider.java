/*
 * Declares one method producing a description string from a Context.
 */
package unnamed;

import android.content.Context;

// Describes a library from the app's Context (e.g. its version).
public interface Provider {
    String describe(Context context);
}
