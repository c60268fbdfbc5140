/*
 * Describes a period that is prepared first: prepare takes a callback whose onPrepared receives
 * this period, and only then are its track groups read and tracks selected into sample streams.
 * Loading, buffer discarding, discontinuity reads and seeks follow, all with positions in
 * microseconds. A failure while preparing is surfaced by calling maybeThrowPrepareError.
 */
package unnamed;

/** A period of media that can be prepared, selected and seeked (Media3 MediaPeriod). */
public interface MediaPeriod {
    void prepare(MediaPeriodCallback callback, long positionUs);

    void maybeThrowPrepareError();

    TrackGroupArray getTrackGroups();

    long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags,
                      SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

    void discardBuffer(long positionUs, boolean toKeyframe);

    void reevaluateBuffer(long positionUs);

    boolean continueLoading(LoadingInfo loadingInfo);

    boolean isLoading();

    long getNextLoadPositionUs();

    long readDiscontinuity();

    long getBufferedPositionUs();

    long seekToUs(long positionUs);

    long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters);
}
