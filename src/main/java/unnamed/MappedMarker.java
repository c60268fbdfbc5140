package unnamed;

/** Kotlin KMappedMarker: marks a Kotlin collection seen as a Java one. */
public interface MappedMarker {
}
