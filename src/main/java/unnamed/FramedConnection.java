/*
 * Keeps the arguments of the last close call in public fields; a later close overwrites them.
 */
package unnamed;

import java.io.IOException;

/** Plain stand-in for an HTTP/2 connection: close records the codes and cause it was closed with. */
public final class FramedConnection {
    public StreamErrorCode connectionCode;
    public StreamErrorCode streamCode;
    public IOException cause;

    public void close(StreamErrorCode connectionCode, StreamErrorCode streamCode, IOException cause) {
        this.connectionCode = connectionCode;
        this.streamCode = streamCode;
        this.cause = cause;
    }
}
