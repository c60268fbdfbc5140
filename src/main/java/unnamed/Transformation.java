package unnamed;

/** Marker for frame transformations (Orientation is one). */
public interface Transformation {
}
