/*
 * A read-only view of a record stamped at one instant: its time, the zone offset to show it in,
 * and its metadata.
 */
package unnamed;

import java.time.Instant;
import java.time.ZoneOffset;

/** Health Connect record taken at one instant. */
public interface InstantRecord {
    Instant getTime();

    ZoneOffset getZoneOffset();

    Metadata getMetadata();
}
