/*
 * Classifies MIME type strings by their top-level prefix. The prefix checks are case-sensitive, so
 * a value such as "Video/mp4" matches only after normalize.
 */
package unnamed;

import java.util.Locale;

// Media3 MimeTypes helpers.
public final class MimeTypes {
    public static String normalize(String mimeType) {
        // Trims, then lower-cases with Locale.ROOT so the result does not depend on the device
        // language; null stays null.
        return mimeType == null ? null : mimeType.trim().toLowerCase(Locale.ROOT);
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    // C.TRACK_TYPE_AUDIO 1, VIDEO 2, TEXT 3, IMAGE 4, UNKNOWN -1.
    public static int getTrackType(String mimeType) {
        // For example "audio/mp4a" gives 1, "video/mp4" gives 2, and "application/json" or null
        // gives -1.
        if (isAudio(mimeType)) return 1;
        if (isVideo(mimeType)) return 2;
        if (mimeType != null && mimeType.startsWith("text/")) return 3;
        if (mimeType != null && mimeType.startsWith("image/")) return 4;
        return -1;
    }
}
