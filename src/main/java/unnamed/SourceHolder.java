/*
 * Single mutable timeline slot; it is null until assigned and is overwritten by each later
 * assignment.
 */
package unnamed;

// A playlist entry's media source holder; it keeps the timeline last given to it.
public final class SourceHolder {
    public MediaTimeline timeline;
}
