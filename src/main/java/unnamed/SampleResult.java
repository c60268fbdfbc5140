package unnamed;

// The result of a sample read.
public final class SampleResult extends ResultData {
}
