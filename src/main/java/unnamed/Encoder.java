/*
 * A single-method interface whose encode may throw IOException.
 */
package unnamed;

import java.io.IOException;

/** Firebase ObjectEncoder: writes obj's fields into writer (a ValueWriter). */
public interface Encoder {
    void encode(Object obj, Object writer) throws IOException;
}
