package unnamed;

/** Stand-in for the converter of an aggregate's raw long result (Health Connect service side). */
public final class MetricConverter {
}
