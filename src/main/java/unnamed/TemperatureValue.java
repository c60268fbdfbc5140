/*
 * Immutable Celsius value with value equality; 36.6 prints as "36.6 Celsius".
 */
package unnamed;

/** A body temperature in degrees Celsius. */
public final class TemperatureValue {
    public final double celsius;

    public TemperatureValue(double celsius) {
        this.celsius = celsius;
    }

    @Override
    public final boolean equals(Object obj) {
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode.
        return obj instanceof TemperatureValue && Double.compare(celsius, ((TemperatureValue) obj).celsius) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(celsius);
    }

    @Override
    public final String toString() {
        return celsius + " Celsius";
    }
}
