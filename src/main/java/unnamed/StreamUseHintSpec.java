package unnamed;

/** A stream's use hint (value type printed by StreamConfig). */
public final class StreamUseHintSpec {
}
