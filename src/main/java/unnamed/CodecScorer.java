/*
 * Implementations map each MediaCodecInfo to an int score that callers compare.
 */
package unnamed;

import android.media.MediaCodecInfo;

/** Scores a codec; lower is better. */
public interface CodecScorer {
    int score(MediaCodecInfo mediaCodecInfo);
}
