/*
 * Fixed position and saved state of one list item; saveState returns the state given at
 * construction, possibly null.
 */
package unnamed;

/** Plain stand-in for a list item's view holder: its position and saved state (null if none). */
public final class ItemHolder {
    public final int position;
    public final ItemState state;

    public ItemHolder(int position, ItemState state) {
        this.position = position;
        this.state = state;
    }

    public ItemState saveState() {
        return state;
    }

    public int position() {
        return position;
    }
}
