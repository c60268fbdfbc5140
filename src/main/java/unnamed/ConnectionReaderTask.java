/*
 * Runs a connection's frame-reading loop and always closes the connection and the reader
 * afterwards, choosing the close codes from how the loop ended.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;

public final class ConnectionReaderTask implements UnitAction {
    public final FramedConnection connection;
    public final FrameReader reader;

    public ConnectionReaderTask(FramedConnection connection, FrameReader reader) {
        this.connection = connection;
        this.reader = reader;
    }

    // Reads frames until the stream ends, then closes the connection with the resulting codes.
    @Override
    public final Object call() {
        FramedConnection connection = this.connection;
        FrameReader reader = this.reader;
        // Both codes start as INTERNAL_ERROR, so an unchecked exception escaping the loop still
        // closes the connection with that code.
        StreamErrorCode code = StreamErrorCode.INTERNAL_ERROR;
        StreamErrorCode errorCode = StreamErrorCode.INTERNAL_ERROR;
        IOException ioError = null;
        try {
            // The first frame is read in preface mode; a false result is turned into an
            // IOException and handled as a protocol error.
            if (!reader.nextFrame(true, this)) {
                throw new IOException("Required SETTINGS preface not received");
            }
            while (reader.nextFrame(false, this)) {
            }
            code = StreamErrorCode.NO_ERROR;
            // A clean end of stream closes with NO_ERROR and CANCEL; an IOException uses
            // PROTOCOL_ERROR for both codes and passes the exception to close.
            errorCode = StreamErrorCode.CANCEL;
        } catch (IOException ex) {
            ioError = ex;
            code = StreamErrorCode.PROTOCOL_ERROR;
            errorCode = StreamErrorCode.PROTOCOL_ERROR;
        } finally {
            connection.close(code, errorCode, ioError);
            IoUtils.closeQuietly(reader);
        }
        return Unit.INSTANCE;
    }
}
