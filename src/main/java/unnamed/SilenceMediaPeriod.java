/*
 * Serves a fixed-length silent audio track: it reports itself prepared as soon as prepare is
 * called, never loads, and maps requested positions to byte offsets inside each silence stream it
 * hands out. selectTracks creates and drops streams and records them in sampleStreams, so that
 * seekToUs can later move every live stream to the same position.
 */
package unnamed;

import java.util.ArrayList;

/** A {@link MediaPeriod} that provides one silent audio track. */
public final class SilenceMediaPeriod implements MediaPeriod {

  public static final TrackGroupArray TRACKS =
          new TrackGroupArray(new TrackGroup("", SilenceAudio.FORMAT));

  public final long durationUs;
  /**
   * Holds every stream currently handed out by selectTracks; seekToUs repositions exactly these.
   */
  public final ArrayList<SilenceSampleStream> sampleStreams = new ArrayList<>();

  public SilenceMediaPeriod(long durationUs) {
    this.durationUs = durationUs;
  }

  @Override
  public void prepare(MediaPeriodCallback callback, long positionUs) {
    // Nothing needs loading, so the callback is told the period is prepared synchronously, inside
    // this call.
    callback.onPrepared(this);
  }

  @Override
  public void maybeThrowPrepareError() {
    // Do nothing.
  }

  @Override
  public TrackGroupArray getTrackGroups() {
    return TRACKS;
  }

  @Override
  public long selectTracks(
          ExoTrackSelection[] selections,
          boolean[] mayRetainStreamFlags,
          SampleStream[] streams,
          boolean[] streamResetFlags,
          long positionUs) {
    // Positions outside 0 to durationUs are clamped first, and the clamped value is what the
    // caller gets back.
    positionUs = Util.constrainValue(positionUs, 0, this.durationUs);
    for (int i = 0; i < selections.length; i++) {
      // A stream is released when its selection was cleared or may not be retained; removing it
      // from sampleStreams keeps later seeks from touching it.
      if (streams[i] != null && (selections[i] == null || !mayRetainStreamFlags[i])) {
        sampleStreams.remove(streams[i]);
        streams[i] = null;
      }
      if (streams[i] == null && selections[i] != null) {
        SilenceSampleStream stream = new SilenceSampleStream(this.durationUs);
        // Byte offset of the position at 44100 Hz, clamped to the stream length.
        long sampleCount = Util.durationUsToSampleCount(positionUs, 44100);
        stream.positionBytes =
                Util.constrainValue(Util.getByteDepth(2) * 2 * sampleCount, 0L, stream.streamDurationBytes);
        sampleStreams.add(stream);
        streams[i] = stream;
        // The reset flag tells the caller that this slot now holds a newly created stream.
        streamResetFlags[i] = true;
      }
    }
    return positionUs;
  }

  @Override
  public void discardBuffer(long positionUs, boolean toKeyframe) {
    // Do nothing.
  }

  @Override
  public void reevaluateBuffer(long positionUs) {
    // Do nothing.
  }

  @Override
  public boolean continueLoading(LoadingInfo loadingInfo) {
    return false;
  }

  @Override
  public boolean isLoading() {
    return false;
  }

  @Override
  public long getNextLoadPositionUs() {
    return Long.MIN_VALUE;
  }

  @Override
  public long readDiscontinuity() {
    return -9223372036854775807L;
  }

  @Override
  public long getBufferedPositionUs() {
    return Long.MIN_VALUE;
  }

  @Override
  public long seekToUs(long positionUs) {
    positionUs = Util.constrainValue(positionUs, 0, this.durationUs);

    for (int i = 0; i < this.sampleStreams.size(); i++) {
      SilenceSampleStream stream = this.sampleStreams.get(i);
      long sampleCount = Util.durationUsToSampleCount(positionUs, 44100);
      stream.positionBytes =
              Util.constrainValue(Util.getByteDepth(2) * 2 * sampleCount, 0L, stream.streamDurationBytes);
    }
    return positionUs;
  }

  @Override
  public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
    return Util.constrainValue(positionUs, 0, this.durationUs);
  }
}
