/*
 * Wraps one RendererConfig, fixed at construction.
 */
package unnamed;

// A camera-style controller with its renderer configuration.
public final class Controller {
    public final RendererConfig config;

    public Controller(RendererConfig config) {
        this.config = config;
    }
}
