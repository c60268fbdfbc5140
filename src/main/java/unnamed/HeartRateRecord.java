/*
 * Represents a heart-rate series over a time interval: a start and end instant with optional zone
 * offsets, a list of samples and metadata, plus four shared aggregate metrics over that series.
 * The constructor rejects an interval whose start lies after its end, and equality, hashing and
 * toString cover all six fields.
 */
package unnamed;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.List;

public final class HeartRateRecord implements Record {
  /**
   * The average, minimum and maximum metrics share the series name and the bpm unit and differ
   * only in aggregation type.
   */
  public static final AggregateMetric HEART_RATE_AVERAGE = new AggregateMetric(new MetricConverter(), "HeartRateSeries", AggregationType.AVERAGE, "bpm");
  public static final AggregateMetric HEART_RATE_MIN = new AggregateMetric(new MetricConverter(), "HeartRateSeries", AggregationType.MINIMUM, "bpm");
  public static final AggregateMetric HEART_RATE_MAX = new AggregateMetric(new MetricConverter(), "HeartRateSeries", AggregationType.MAXIMUM, "bpm");
  /**
   * The count metric carries no unit, so null is passed where the other three pass bpm.
   */
  public static final AggregateMetric HEART_RATE_COUNT = new AggregateMetric(new MetricConverter(), "HeartRateSeries", AggregationType.COUNT, null);

  public final Instant startTime, endTime;
  public final ZoneOffset startZoneOffset, endZoneOffset;
  public final List samples;
  public final Metadata metadata;

  public HeartRateRecord(Instant startTime, ZoneOffset startZoneOffset, Instant endTime, ZoneOffset endZoneOffset, List samples, Metadata metadata) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.startZoneOffset = startZoneOffset;
    this.endZoneOffset = endZoneOffset;
    this.samples = samples;
    this.metadata = metadata;
    // A start equal to the end is allowed; only a start strictly after the end reaches Check.fail.
    // The check runs after every field is assigned, and a null instant throws NullPointerException
    // from isAfter.
    if (startTime.isAfter(endTime)) {
      Check.fail("startTime must not be after endTime.");
    }
  }

  @Override
  public final Instant getStartTime() {
    return this.startTime;
  }

  @Override
  public final Instant getEndTime() {
    return this.endTime;
  }

  @Override
  public final ZoneOffset getStartZoneOffset() {
    return this.startZoneOffset;
  }

  @Override
  public final ZoneOffset getEndZoneOffset() {
    return this.endZoneOffset;
  }

  @Override
  public final Metadata getMetadata() {
    return this.metadata;
  }

  @Override
  public final List getSamples() {
    return this.samples;
  }

  public final int hashCode() {
    // Fields are folded in with the multiply-by-31 pattern in the same order equals compares them;
    // only the zone offsets are null-checked, while startTime, endTime, samples and metadata are
    // dereferenced directly.
    int result = this.startTime.hashCode() * 31;
    int withStartOffset = (result + (this.startZoneOffset != null ? this.startZoneOffset.hashCode() : 0)) * 31;
    int withEndTime = ProtoUtils.hashCombine(withStartOffset, 31, this.endTime);
    int withEndOffset = (withEndTime + (this.endZoneOffset != null ? this.endZoneOffset.hashCode() : 0)) * 31;
    int withSamples = (this.samples.hashCode() + withEndOffset) * 31;
    return this.metadata.hashCode() + withSamples;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof HeartRateRecord)) {
      return false;
    }
    else
    {
      HeartRateRecord other = (HeartRateRecord)obj;
      if (
              this.startTime.equals(other.startTime) &&
              NullCheckHelper.areEqual(startZoneOffset, other.startZoneOffset) &&
              this.endTime.equals(other.endTime) &&
              NullCheckHelper.areEqual(this.endZoneOffset, other.endZoneOffset) &&
              this.samples.equals(other.samples) &&
              this.metadata.equals(other.metadata)
      ) {
        return true;
      }
      return false;
    }
  }

  public final String toString() {
    return "HeartRateRecord(startTime=" + this.startTime + ", startZoneOffset=" + this.startZoneOffset + ", endTime=" + this.endTime + ", endZoneOffset=" + this.endZoneOffset + ", samples=" + this.samples + ", metadata=" + this.metadata + ')';
  }
}
