package unnamed;

/** Destination of parsed samples (Media3 TrackOutput role for StreamState). */
public interface SampleOutput {
}
