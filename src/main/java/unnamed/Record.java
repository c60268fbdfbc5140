/*
 * Declares read access to an interval record: start and end instants with their zone offsets, its
 * metadata and a list of samples.
 */
package unnamed;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.List;

/** Health Connect series record over a time interval. */
public interface Record {
    Instant getStartTime();

    Instant getEndTime();

    ZoneOffset getStartZoneOffset();

    ZoneOffset getEndZoneOffset();

    Metadata getMetadata();

    List getSamples();
}
