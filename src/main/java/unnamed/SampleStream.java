package unnamed;

/** A stream of samples from a MediaPeriod. */
public interface SampleStream {
}
