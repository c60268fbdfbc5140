/*
 * Finds an encoder-supported video size close to a requested one by asking the codec's
 * VideoCapabilities. It first tries the request rounded to the width and height alignments. It
 * then walks REDUCTIONS from the largest factor to the smallest, scaling and re-aligning both
 * sides each time, and stops at the first size the codec accepts.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.util.Size;

public final class SizeMatcher {
    /**
     * Tried in order, so the largest accepted size wins; both sides share a factor, so the aspect
     * ratio holds up to rounding.
     */
    private static final float[] REDUCTIONS = {0.95f, 0.9f, 0.85f, 0.8f, 0.75f, 0.7f, 2f / 3f, 0.6f, 0.55f, 0.5f, 0.4f, 1f / 3f, 0.25f};

    /**
     * The encoder size nearest to width x height: the size aligned to the encoder's alignment,
     * else the first supported size scaled down by a fixed factor; null when none is supported.
     */
    public static Size findSize(MediaCodecInfo info, String mimeType, int width, int height) {
        // mimeType must be a type this codec supports, and getVideoCapabilities is null for
        // non-video types.
        MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType(mimeType).getVideoCapabilities();
        int wAlign = caps.getWidthAlignment();
        int hAlign = caps.getHeightAlignment();
        int w = align(width, wAlign);
        int h = align(height, hAlign);
        if (caps.isSizeSupported(w, h)) {
            return new Size(w, h);
        }
        for (float factor : REDUCTIONS) {
            // Scales the original request, not the previous attempt, so factors never compound;
            // e.g. 1920x1080 at 0.75 is 1440x810, aligned to 16 giving 1440x816.
            w = align(Math.round(width * factor), wAlign);
            h = align(Math.round(height * factor), hAlign);
            if (caps.isSizeSupported(w, h)) {
                return new Size(w, h);
            }
        }
        return null;
    }

    private static int align(int size, int alignment) {
        // Rounds to the nearest multiple, not up; e.g. 1080 with alignment 16 is 67.5, which
        // rounds to 68 and gives 1088.
        return Math.round((float) size / alignment) * alignment;
    }
}
