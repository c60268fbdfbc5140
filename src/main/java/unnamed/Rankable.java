/*
 * Declares one method scoring a MediaCodecInfo as an int rank.
 */
package unnamed;

import android.media.MediaCodecInfo;

// Ranks a codec for a format: lower is better, Integer.MAX_VALUE means unusable.
public interface Rankable {
    int rankCodec(MediaCodecInfo info);
}
