/*
 * Static helper for draining one stream into another.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Copies a stream to its end with an 8 KB buffer and returns the byte count.
public final class StreamCopier {
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        // read returns -1 only at end of stream, which ends the loop; neither stream is closed or
        // flushed here.
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }
}
