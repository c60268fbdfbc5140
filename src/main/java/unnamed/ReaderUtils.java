/*
 * Reads a Reader to its end in 8192-char chunks and returns the text.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

public final class ReaderUtils {
    // Reads the rest of the reader into a string.
    public static String readText(Reader reader) throws IOException {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[8192];
        // Stops when read returns -1; the reader is left open for the caller to close.
        for (int n; (n = reader.read(buffer)) >= 0; ) {
            builder.append(buffer, 0, n);
        }
        return builder.toString();
    }
}
