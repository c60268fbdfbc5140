package unnamed;

import java.io.Closeable;

/** A closeable source that provides a {@link Format} and accepts {@link SampleMetadata} writes. */
public interface SampleSink extends Closeable {

  /**
   * Unlike TrackOutput, close here keeps Closeable's IOException.
   */
  Format getFormat();

  long write(long length, SampleMetadata metadata);
}
