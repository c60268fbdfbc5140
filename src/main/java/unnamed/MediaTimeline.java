/*
 * Two parallel arrays describe the periods: periodUids[i] names a period and
 * positionsInWindowUs[i] is its offset. Because each period has its own window, the array index
 * doubles as the window index. getPeriodByUid fills a caller-supplied PeriodInfo and returns it.
 */
package unnamed;

import java.util.Arrays;

// A timeline whose periods each sit in their own window, at an offset into that window.
public class MediaTimeline {
    public final Object[] periodUids;
    public final long[] positionsInWindowUs;

    public MediaTimeline(Object[] periodUids, long[] positionsInWindowUs) {
        this.periodUids = periodUids;
        this.positionsInWindowUs = positionsInWindowUs;
    }

    public final boolean isEmpty() {
        return periodUids.length == 0;
    }

    public final PeriodInfo getPeriodByUid(Object uid, PeriodInfo period) {
        // The lookup matches uids with equals; an unknown uid gives -1, and reading
        // positionsInWindowUs[-1] then throws ArrayIndexOutOfBoundsException.
        int index = Arrays.asList(periodUids).indexOf(uid);
        period.windowIndex = index;
        period.positionInWindowUs = positionsInWindowUs[index];
        return period;
    }
}
