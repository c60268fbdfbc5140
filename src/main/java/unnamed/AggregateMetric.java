package unnamed;

/** A Health Connect aggregate over a data type's field, e.g. the average of "HeartRateSeries". */
public final class AggregateMetric {
    public final MetricConverter converter;
    public final String dataTypeName;
    public final AggregationType aggregationType;
    public final String unit;

    public AggregateMetric(MetricConverter converter, String dataTypeName, AggregationType aggregationType, String unit) {
        this.converter = converter;
        this.dataTypeName = dataTypeName;
        this.aggregationType = aggregationType;
        this.unit = unit;
    }
}
