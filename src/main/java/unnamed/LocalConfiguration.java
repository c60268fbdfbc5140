/*
 * Keeps only the media uri and the image duration. The mime type, DRM data, stream keys, subtitles
 * and tag are accepted but not stored.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

// Media3 MediaItem.LocalConfiguration: where the media is; the other parts are unused here.
public final class LocalConfiguration {
    public final Uri uri;
    public final long imageDurationMs;

    public LocalConfiguration(Uri uri, String mimeType, Object drmConfiguration, List streamKeys,
            RegularImmutableList subtitleConfigurations, Object tag, long imageDurationMs) {
        this.uri = uri;
        this.imageDurationMs = imageDurationMs;
    }
}
