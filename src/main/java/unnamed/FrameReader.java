/*
 * Reads HTTP/2 frames one at a time and discards their payloads. nextFrame reports whether a frame
 * was read, and close closes the underlying stream.
 */
package unnamed;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Reads HTTP/2 frames (9-byte header, then the payload) from a stream. */
public final class FrameReader implements Closeable {
    public static final int TYPE_SETTINGS = 4;
    public final DataInputStream source;

    public FrameReader(InputStream source) {
        this.source = new DataInputStream(source);
    }

    /**
     * Reads one frame; false at a clean end of input before a frame. With requireSettings the
     * frame must be SETTINGS.
     */
    public boolean nextFrame(boolean requireSettings, ConnectionReaderTask handler) throws IOException {
        int first = source.read();
        // Only an end of input before the first header byte counts as clean; a header cut short
        // throws EOFException from the DataInputStream reads.
        if (first < 0) {
            return false;
        }
        // The 24-bit length is big-endian, made of the byte already read and two more; for
        // example, bytes 00 00 12 give a length of 18.
        int length = (first << 16) | (source.readUnsignedByte() << 8) | source.readUnsignedByte();
        int type = source.readUnsignedByte();
        // The flags byte and the 4-byte stream id are read only to move past the header.
        source.readUnsignedByte();
        source.readInt();
        if (requireSettings && type != TYPE_SETTINGS) {
            throw new IOException("Expected a SETTINGS frame but was " + type);
        }
        // A short skip is reported as a truncated payload.
        if (source.skipBytes(length) < length) {
            throw new EOFException("frame payload truncated");
        }
        return true;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
