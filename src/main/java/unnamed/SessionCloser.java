/*
 * close sets closed to true; calling close again changes nothing.
 */
package unnamed;

/** Plain stand-in for the closer of a capture session's deferrable surfaces. */
public final class SessionCloser {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
