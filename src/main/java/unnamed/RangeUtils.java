/*
 * Builds index ranges with an exclusive end: until(2, 5) gives IndexRange(2, 4) and until(5, 5)
 * gives IndexRange(5, 4).
 */
package unnamed;

// Kotlin ranges.
public final class RangeUtils {
    // from until to: to excluded, empty when to <= from.
    public static IndexRange until(int from, int to) {
        return new IndexRange(from, to - 1);
    }
}
