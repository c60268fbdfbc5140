package unnamed;

import android.media.MediaCodecInfo;

// Codec checks.
public final class Codecs {
    // True when the codec is of the wanted direction and lists the MIME type (any case).
    public static boolean matches(MediaCodecInfo info, String mime, Criteria criteria) {
        // A codec of the wrong direction is rejected before any MIME type is compared.
        if (info.isEncoder() != criteria.encoder) return false;
        for (String type : info.getSupportedTypes()) {
            // Example: "VIDEO/AVC" matches a listed "video/avc".
            if (type.equalsIgnoreCase(mime)) return true;
        }
        return false;
    }
}
