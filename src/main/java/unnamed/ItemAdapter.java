/*
 * Owns one StateStore whose SparseArray maps an int position to its ItemState for as long as the
 * adapter lives.
 */
package unnamed;

import android.util.SparseArray;

/** Adapter of an item list; stateStore keeps saved item states by adapter position. */
public final class ItemAdapter {
    public final StateStore stateStore = new StateStore();

    public static final class StateStore {
        public final SparseArray<ItemState> states = new SparseArray<>();
    }
}
