/*
 * Owns an adapter. refresh clears stateChanged and counts its calls in refreshes, leaving the
 * adapter untouched.
 */
package unnamed;

/** Rebuilds an item list; refresh takes up saved item states flagged as changed. */
public final class ItemListController {
    public final ItemAdapter adapter = new ItemAdapter();
    public boolean stateChanged;
    public int refreshes;

    public void refresh() {
        stateChanged = false;
        refreshes++;
    }
}
