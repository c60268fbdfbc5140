/*
 * Keeps one FrameRenderer reference, fixed at construction, for other code to read.
 */
package unnamed;

// Holds the frame renderer.
public final class RendererHolder {
    public final FrameRenderer renderer;

    public RendererHolder(FrameRenderer renderer) {
        this.renderer = renderer;
    }
}
