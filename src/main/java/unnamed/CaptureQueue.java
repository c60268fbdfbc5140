/*
 * abortAll empties the list without notifying anyone; pending stays the same list object.
 */
package unnamed;

import java.util.ArrayList;

/** Pending take-picture requests; abortAll drops them all. */
public final class CaptureQueue {
    public final ArrayList pending = new ArrayList();

    public void abortAll() {
        pending.clear();
    }
}
