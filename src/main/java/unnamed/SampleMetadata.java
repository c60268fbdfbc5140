package unnamed;

/** Metadata of one written sample. */
public final class SampleMetadata {
}
