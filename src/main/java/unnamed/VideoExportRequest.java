package unnamed;

import android.net.Uri;

import java.io.File;

// A share-video export: the kept span of the source, the output size, the overlay layers and
// route with their placement, and where the file goes.
public final class VideoExportRequest {
    public final Uri uri;
    public final long startMs;
    public final long endMs;
    public final int width;
    public final int height;
    public final boolean removeAudio;
    public final File outputFile;

    public VideoExportRequest(Uri uri, long startMs, long endMs, int width, int height, float scale, float dx,
            float dy, boolean removeAudio, byte[] baseLayer, byte[] statsLayer, float[] route, boolean darkRoute,
            File outputFile) {
        this.uri = uri;
        this.startMs = startMs;
        this.endMs = endMs;
        this.width = width;
        this.height = height;
        this.removeAudio = removeAudio;
        this.outputFile = outputFile;
    }
}
