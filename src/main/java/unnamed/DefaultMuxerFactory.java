/*
 * Maps a track type to fixed MIME lists: 2 gives the video types, 1 the audio types, and any other
 * number an empty list. The Arrays.asList results are fixed-size, so callers cannot add to them.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// Media3 DefaultMuxer.Factory stand-in: the sample MIME types an MP4 file takes per track type.
public final class DefaultMuxerFactory {
    public List getSupportedSampleMimeTypes(int trackType) {
        if (trackType == 2) return Arrays.asList("video/avc", "video/hevc", "video/av01", "video/mp4v-es", "video/3gpp");
        if (trackType == 1) return Arrays.asList("audio/mp4a-latm", "audio/3gpp", "audio/amr-wb", "audio/opus");
        return Collections.emptyList();
    }
}
