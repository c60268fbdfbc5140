/*
 * Two progress flags for a slice header being parsed, both false on construction.
 */
package unnamed;

/** Parsed state of one H.264 slice header. */
public final class SliceHeader {
    public boolean typeSet;
    public boolean complete;
}
