package unnamed;

/** A media container extractor, as handed out by an ExtractorProvider. */
public interface ContainerExtractor {
}
