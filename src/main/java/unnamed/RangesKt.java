package unnamed;

public abstract class RangesKt {


    /**
     * A NaN value fails both comparisons and is returned unchanged; a NaN bound fails the range
     * check and throws.
     */
    public static double coerceInDouble(double d, double d2, double d3) {
        if (d2 <= d3) {
            return d < d2 ? d2 : d > d3 ? d3 : d;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + d3 + " is less than minimum " + d2 + '.');
    }


    public static IntProgression withStep(IntProgression intProgression, int i) {
        intProgression.getClass();
        if (i <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + i + ".");
        }
        // Only the step changes; first and last stay as given. For 10 down to 1 with step -1 and i
        // = 3, the new step is -3.
        int first = intProgression.first;
        int last = intProgression.last;
        // keep the direction of the original progression
        int step = intProgression.step <= 0 ? -i : i;
        return new IntProgression(first, last, step);
    }


    /**
     * Clamps to 0..1 inclusive; NaN fails both checks and passes through unchanged.
     */
    public static float coerceInUnitFloat(float value) {
        if (value < 0.0f) {
            return 0.0f;
        }
        if (value > 1.0f) {
            return 1.0f;
        }
        return value;
    }


    /**
     * Bounds are inclusive, so equal minimum and maximum always return that single value.
     */
    public static long coerceInLong(long j, long j2, long j3) {
        if (j2 <= j3) {
            return j < j2 ? j2 : j > j3 ? j3 : j;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + j3 + " is less than minimum " + j2 + '.');
    }


    public static int coerceInInt(int value, int minimumValue, int maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
        }
        if (value < minimumValue) {
            return minimumValue;
        }
        return value > maximumValue ? maximumValue : value;
    }

    public static IntProgression until(int intValue, int intValue2) {
        // The end is exclusive, so the last element is intValue2 - 1; for Integer.MIN_VALUE that
        // would wrap to Integer.MAX_VALUE, hence the empty result. until(0, 5) gives 0..4.
        if (intValue2 <= Integer.MIN_VALUE) {
            return IntProgression.EMPTY;
        }
        return new IntProgression(intValue, intValue2 - 1, 1);
    }
}
