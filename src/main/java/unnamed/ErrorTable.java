/*
 * put returns this, so calls chain; a repeated code replaces the earlier name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

// Error code -> name.
public final class ErrorTable {
    public final Map messages = new HashMap();

    public ErrorTable put(int code, String name) {
        messages.put(code, name);
        return this;
    }
}
