/*
 * Carries one yuv flag, set at construction and read back unchanged by allowsYuv.
 */
package unnamed;

// The renderer's configuration.
public final class RendererConfig {
    public final boolean yuv;

    public RendererConfig(boolean yuv) {
        this.yuv = yuv;
    }

    public boolean allowsYuv() {
        return yuv;
    }
}
