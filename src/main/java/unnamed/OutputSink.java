package unnamed;

/** Where a ProtocolHandler creates its track outputs. */
public interface OutputSink {
}
