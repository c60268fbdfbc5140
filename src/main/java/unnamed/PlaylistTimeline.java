/*
 * Concatenates the child timelines' period UIDs and positions in argument order, so the first
 * child's periods come first and each child adds its entries to both arrays in the same order.
 */
package unnamed;

import java.util.Arrays;

// The playlist's timeline: its sources' timelines one after another.
public final class PlaylistTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public PlaylistTimeline(MediaTimeline... timelines) {
        super(Arrays.stream(timelines).flatMap(t -> Arrays.stream(t.periodUids)).toArray(),
                Arrays.stream(timelines).flatMapToLong(t -> Arrays.stream(t.positionsInWindowUs)).toArray());
        this.timelines = timelines;
    }
}
