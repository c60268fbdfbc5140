/*
 * Contract for a handler that can be reset, be fed payload fields (possibly throwing
 * PayloadParseException), and be run with timestamp, output and id sources.
 */
package unnamed;

public interface ProtocolHandler {
    void reset();

    void writeField(int flags, PayloadData data) throws PayloadParseException;

    void handle(TimestampSource timestamps, OutputSink output, IdGenerator idGenerator);
}
