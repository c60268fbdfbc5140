/*
 * Tests the reader task of an HTTP/2-style connection by feeding it raw frame headers and checking
 * the error codes it leaves on the connection. Each run builds a fresh FramedConnection and calls
 * ConnectionReaderTask once over a bounded input stream.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import org.junit.*;

public class NetworkFragmentsTest {
    // 9-byte HTTP/2 frame headers with empty payloads.
    static byte[] frames(int... types) {
        // Only the type byte at offset 3 is set; length, flags and stream id stay zero. In HTTP/2,
        // 4 is SETTINGS, 6 is PING and 0 is DATA.
        byte[] b = new byte[9 * types.length];
        for (int i = 0; i < types.length; i++) b[9 * i + 3] = (byte) types[i];
        return b;
    }

    static FramedConnection run(byte[] in, int length) {
        FramedConnection c = new FramedConnection();
        // length caps the readable bytes, so a run can cut a header off partway.
        new ConnectionReaderTask(c, new FrameReader(new ByteArrayInputStream(in, 0, length))).call();
        return c;
    }

    @Test
    public void cleanEndClosesWithNoErrorAndCancel() {
        // 27 bytes are three full headers; reaching the end after them closes with NO_ERROR on the
        // connection and CANCEL on the streams.
        FramedConnection c = run(frames(4, 6, 0), 27);
        assertTrue(c.connectionCode == StreamErrorCode.NO_ERROR && c.streamCode == StreamErrorCode.CANCEL && c.cause == null);
    }

    @Test
    public void missingPrefaceOrFailedReadIsProtocolError() {
        assertEquals("Required SETTINGS preface not received", run(new byte[0], 0).cause.getMessage());
        // A DATA frame before SETTINGS is a protocol error on both the connection and the streams.
        FramedConnection c = run(frames(0), 9);
        assertTrue(c.connectionCode == StreamErrorCode.PROTOCOL_ERROR && c.streamCode == StreamErrorCode.PROTOCOL_ERROR);
        // 12 bytes cut the second header short, which is also a protocol error.
        assertEquals(StreamErrorCode.PROTOCOL_ERROR, run(frames(4, 6), 12).connectionCode);
    }

    @Test
    public void uncheckedFailureLeavesInternalError() {
        FramedConnection c = new FramedConnection();
        InputStream in = new InputStream() {
            public int read() { throw new IllegalStateException(); }
        };
        // The unchecked exception escapes call(), but the streams are still marked INTERNAL_ERROR
        // first.
        assertThrows(IllegalStateException.class, () -> new ConnectionReaderTask(c, new FrameReader(in)).call());
        assertEquals(StreamErrorCode.INTERNAL_ERROR, c.streamCode);
    }
}
