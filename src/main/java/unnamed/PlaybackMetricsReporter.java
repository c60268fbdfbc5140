/*
 * reportTrackChange appends each event to the reporter's list. Nothing removes events, so the list
 * grows for as long as the reporter lives.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Media3's metrics listener: track changes are kept in the order reported instead of
// going to the platform's playback session.
public final class PlaybackMetricsReporter {
    public final List trackChanges = new ArrayList();

    public static void reportTrackChange(PlaybackMetricsReporter reporter, TrackChangeEvent event) {
        reporter.trackChanges.add(event);
    }
}
