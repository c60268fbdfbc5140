/*
 * Holds one int type that chooses how logo and attribution are placed.
 */
package unnamed;

// One way to place logo and attribution on a snapshot, by type (see TaskRunnable case 25).
public final class PlacementOption {
    public final int type;

    public PlacementOption(int type) {
        this.type = type;
    }
}
