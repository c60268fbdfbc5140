/*
 * A single-method callback interface, invoked with one Frame per call.
 */
package unnamed;

// Told about each frame, so the renderer can switch its input kind.
public interface ColorListener {
    void updateColorSpace(Frame frame);
}
