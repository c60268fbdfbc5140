/*
 * Mutable pair of a window index, 0 by default, and a period id, both public for direct
 * assignment.
 */
package unnamed;

public final class SampleEvent {

    public int windowIndex;
    public Object periodId;
}
