/*
 * Body temperature reading taken at one instant, holding an optional zone offset, metadata, a
 * temperature value and an integer measurement location, all fixed at construction. Equality and
 * hashing both cover all five fields, so two readings match only when every field matches, and a
 * null zone offset matches only another null.
 */
package unnamed;

import java.time.Instant;
import java.time.ZoneOffset;

public final class BodyTemperatureRecord implements InstantRecord {
    public final Instant time;
    public final ZoneOffset zoneOffset;
    public final Metadata metadata;
    public final TemperatureValue temperature;
    public final int measurementLocation;

    public BodyTemperatureRecord(Instant time, ZoneOffset zoneOffset, Metadata metadata, TemperatureValue temperature, int measurementLocation) {
        this.time = time;
        this.zoneOffset = zoneOffset;
        this.metadata = metadata;
        this.temperature = temperature;
        this.measurementLocation = measurementLocation;
    }

    @Override
    public final Instant getTime() {
        return time;
    }

    @Override
    public final Metadata getMetadata() {
        return metadata;
    }

    @Override
    public final boolean equals(Object object) {
        // The same reference is equal at once; otherwise a non-record object, or a mismatch in any
        // field, gives false.
        if (this != object) {
            if (!(object instanceof BodyTemperatureRecord)) {
                return false;
            }
            BodyTemperatureRecord other = (BodyTemperatureRecord) object;
            // Only the zone offset goes through a helper that accepts null, because only it may be
            // null here; the other four fields are dereferenced directly and so must be non-null.
            if (!temperature.equals(other.temperature) || measurementLocation != other.measurementLocation || !time.equals(other.time) || !NullCheckHelper.areEqual(zoneOffset, other.zoneOffset) || !metadata.equals(other.metadata)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final ZoneOffset getZoneOffset() {
        return zoneOffset;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash from temperature and location before time, zone offset (0 when null) and
        // metadata are folded in; for example, temperature hash 10 and location 2 give (10 * 31 +
        // 2) * 31 = 9672.
        int result = (temperature.hashCode() * 31 + measurementLocation) * 31;
        int result2 = ProtoUtils.hashCombine(result, 31, time);
        ZoneOffset zoneOffset = this.zoneOffset;
        return metadata.hashCode() + (31 * (result2 + (zoneOffset != null ? zoneOffset.hashCode() : 0)));
    }

    @Override
    public final String toString() {
        return StringUtils.appendClosing(new StringBuilder("BodyTemperatureRecord(time=").append(time).append(", zoneOffset=").append(zoneOffset)
                .append(", temperature=").append(temperature).append(", measurementLocation=").append(measurementLocation).append(", metadata="), metadata,
                ')');
    }
}
