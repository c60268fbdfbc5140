/*
 * Names the four ways an aggregate metric combines a field's values.
 */
package unnamed;

public enum AggregationType {
    AVERAGE, MINIMUM, MAXIMUM, COUNT
}
