/*
 * A mutable record with no methods; callers update course and the anchor coordinates themselves.
 */
package unnamed;

/**
 * Course over ground in degrees (null until known) and the position it was last taken from (NaN
 * until the first kept fix).
 */
public final class CourseTracker {
    public double anchorLat = Double.NaN;
    public double anchorLon = Double.NaN;
    public Double course;
}
