/*
 * Ties a fixed ItemListController to a mutable label that stays null until set.
 */
package unnamed;

/** Binding of an item list: its controller and the current label. */
public final class ItemBinding {
    public final ItemListController controller;
    public String label;

    public ItemBinding(ItemListController controller) {
        this.controller = controller;
    }
}
