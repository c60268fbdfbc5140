package unnamed;

import java.io.Closeable;
import java.io.Flushable;

/** A closeable, flushable destination that accepts {@link SampleMetadata} writes. */
public interface TrackOutput extends Closeable, Flushable {

  void write(long length, SampleMetadata data);

  Format getFormat();

  /**
   * close and flush drop Closeable's and Flushable's IOException, so callers need no catch.
   */
  @Override
  void close();

  @Override
  void flush();
}
