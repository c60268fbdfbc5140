package unnamed;

/** Saved view state of one item. */
public final class ItemState {
}
