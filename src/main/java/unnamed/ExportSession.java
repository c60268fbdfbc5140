/*
 * Runs an export as a chain of posts on player.status. start makes this the player's current
 * session. open checks the source for a video track and opens both streams. Each run copies one
 * buffer and reposts itself until the input is exhausted, then calls player.failed with the stored
 * error or player.completed. Errors found in open are not thrown but kept in error, so the first
 * run reports them; close cancels queued runs and closes both streams.
 */
package unnamed;

import android.media.MediaExtractor;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Stand-in for Media3's codec pipeline (no codecs here): it copies the source to the output file
// in 64 KB steps on the transformer's looper, so progress can be read between steps. A source
// without a video track fails as a decoder would (ERROR_CODE_DECODER_INIT_FAILED); an unreadable
// one with an IO error.
public final class ExportSession implements Runnable {
    public final Player player;
    public InputStream input;
    public OutputStream output;
    public long total;
    /**
     * Bytes written so far; progress is done against total.
     */
    public long done;
    public ExportException error;

    public ExportSession(Player player) {
        this.player = player;
    }

    public void start() {
        player.session = this;
    }

    public void open(Uri uri, String path) {
        try {
            // Checked before any stream is opened, so a source without video leaves input and
            // output null and close has nothing to release.
            if (!hasVideoTrack(uri)) {
                error = new ExportException("No video track", null, 3001);
                return;
            }
            input = player.context.getContentResolver().openInputStream(uri);
            // available() gives an estimate of the readable bytes, used as total for progress.
            total = input.available();
            output = new FileOutputStream(path);
        } catch (IOException | RuntimeException e) {
            error = new ExportException(e.getMessage(), e, 2000);
        }
    }

    private boolean hasVideoTrack(Uri uri) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(player.context, uri, null);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString("mime");
                if (mime != null && mime.startsWith("video/")) return true;
            }
            return false;
        } finally {
            extractor.release();
        }
    }

    @Override
    public void run() {
        // A session that is no longer the player's current one stops here without reporting, so a
        // replaced session never completes or fails the player's export.
        if (player.session != this) return;
        if (error == null) {
            try {
                byte[] buffer = new byte[65536];
                // One read per run. If every read fills the buffer, a 200000-byte source takes
                // four runs with data (65536, 65536, 65536, 3392) and a fifth that reads -1 and
                // finishes.
                int n = input.read(buffer);
                if (n > 0) {
                    output.write(buffer, 0, n);
                    done += n;
                    // Reposting instead of looping gives the looper back between buffers.
                    player.status.post(this);
                    return;
                }
                // Only the output is closed at the end of input; the input stays open until close.
                output.close();
            } catch (IOException e) {
                error = new ExportException(e.getMessage(), e, 2000);
            }
        }
        // Reached with an error from open, from a failed read or write, or with no error after the
        // output was closed.
        if (error != null) {
            player.failed(error);
        } else {
            player.completed();
        }
    }

    public void close() {
        // Removing queued runs first keeps one from touching streams that are about to be closed.
        player.status.removeCallbacks(this);
        try {
            if (input != null) input.close();
            if (output != null) output.close();
        } catch (IOException ignored) {
            // nothing more to release
        }
        // Nulling both fields makes a later close skip the streams.
        input = null;
        output = null;
    }
}
