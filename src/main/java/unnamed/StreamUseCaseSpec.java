package unnamed;

/** A stream's use case (value type printed by StreamConfig). */
public final class StreamUseCaseSpec {
}
