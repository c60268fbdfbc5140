/*
 * One value per attempt, in the same order as ExportModes.modeNames.
 */
package unnamed;

// The Composition HDR mode of each export attempt: keep HDR, tone-map with MediaCodec, tone-map
// with OpenGL.
public final class HdrModes {
    public static final int[] VALUES = {0, 1, 3};
}
