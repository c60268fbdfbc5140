/*
 * An immutable holder of bounds and step. Nothing is checked, so step may be zero or negative as
 * passed.
 */
package unnamed;

/** Kotlin IntProgression: first, last (inclusive) and step as given. */
public final class IntProgression {
    /**
     * EMPTY has first 1 above last 0, which with step 1 means no elements.
     */
    public static final IntProgression EMPTY = new IntProgression(1, 0, 1);
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }
}
