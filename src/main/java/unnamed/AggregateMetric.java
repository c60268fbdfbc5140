/*
 * Holds no state: the converter, data type name, aggregation type and unit are all discarded.
 */
package unnamed;

/** A Health Connect aggregate over a data type's field, e.g. the average of "HeartRateSeries". */
public final class AggregateMetric {
    public AggregateMetric(MetricConverter converter, String dataTypeName, AggregationType aggregationType, String unit) {
    }
}
