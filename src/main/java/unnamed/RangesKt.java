package unnamed;

public abstract class RangesKt {


    /**
     * A NaN value fails both comparisons and is returned unchanged; a NaN bound fails the range
     * check and throws.
     */
    public static double coerceInDouble(double value, double minimumValue, double maximumValue) {
        if (minimumValue <= maximumValue) {
            return value < minimumValue ? minimumValue : value > maximumValue ? maximumValue : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
    }


    public static IntProgression withStep(IntProgression progression, int step) {
        progression.getClass();
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        // Only the step changes; first and last stay as given. For 10 down to 1 (step -1) and
        // step = 3, the new step is -3.
        int first = progression.first;
        int last = progression.last;
        // keep the direction of the original progression
        int newStep = progression.step <= 0 ? -step : step;
        return new IntProgression(first, last, newStep);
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
    public static long coerceInLong(long value, long minimumValue, long maximumValue) {
        if (minimumValue <= maximumValue) {
            return value < minimumValue ? minimumValue : value > maximumValue ? maximumValue : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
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

    public static IntProgression until(int from, int to) {
        // The end is exclusive, so the last element is to - 1; for Integer.MIN_VALUE that
        // would wrap to Integer.MAX_VALUE, hence the empty result. until(0, 5) gives 0..4.
        if (to <= Integer.MIN_VALUE) {
            return IntProgression.EMPTY;
        }
        return new IntProgression(from, to - 1, 1);
    }
}
