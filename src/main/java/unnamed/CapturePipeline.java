/*
 * close only sets the closed flag; calling it again changes nothing.
 */
package unnamed;

/** Plain stand-in for an image capture pipeline (no camera hardware here). */
public final class CapturePipeline {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
