package unnamed;

/** A stream's dynamic range profile (value type printed by StreamConfig). */
public final class DynamicRangeSpec {
}
