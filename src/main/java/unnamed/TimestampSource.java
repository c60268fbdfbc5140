package unnamed;

/** Source of sample timestamps for a ProtocolHandler. */
public interface TimestampSource {
}
