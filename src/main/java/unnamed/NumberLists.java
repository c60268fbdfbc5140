/*
 * Both methods walk the iterable once and convert each item with doubleValue.
 */
package unnamed;

/**
 * Average and maximum of number lists.
 */
public final class NumberLists {
    /** NaN for an empty list. */
    public static double average(Iterable<? extends Number> items) {
        double sum = 0.0;
        int count = 0;
        for (Number item : items) {
            sum += item.doubleValue();
            count++;
        }
        // Counting items lets any Iterable work without a size; for example 2, 4 and 9 sum to 15
        // over 3 items, giving 5.0.
        return count == 0 ? Double.NaN : sum / count;
    }

    /** null for an empty list. */
    public static Double max(Iterable<? extends Number> items) {
        Double max = null;
        for (Number item : items) {
            double value = item.doubleValue();
            // The first item always sets max. No value compares greater than NaN, so a later NaN
            // is skipped, but a NaN first item stays the result.
            if (max == null || value > max) {
                max = value;
            }
        }
        return max;
    }
}
