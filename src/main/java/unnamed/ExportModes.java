/*
 * Display names of the attempts, in the same order as HdrModes.VALUES.
 */
package unnamed;

// Export attempts in order; a retryable failure moves on to the next one.
public final class ExportModes {
    public static final String[] modeNames = {"keep HDR", "tone-map (MediaCodec)", "tone-map (OpenGL)"};
}
