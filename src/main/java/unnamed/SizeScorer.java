package unnamed;

import android.media.MediaCodecInfo;
import android.util.Size;

/** Scores a codec by the area difference between the requested size and the size found for it. */
public final class SizeScorer implements CodecScorer {
    public final String mimeType;
    public final int width;
    public final int height;

    public SizeScorer(String mimeType, int width, int height) {
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }

    @Override // CodecScorer
    public final int score(MediaCodecInfo mediaCodecInfo) {
        Size size = SizeMatcher.findSize(mediaCodecInfo, this.mimeType, this.width, this.height);
        if (size == null) {
            return Integer.MAX_VALUE;
        }
        return Math.abs((this.width * this.height) - (size.getWidth() * size.getHeight()));
    }
}
