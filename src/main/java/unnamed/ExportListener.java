/*
 * Receives the end of one export attempt. On success it clears VideoTransformer's static
 * transformer and listener, then replies with the output path. On failure it hands itself, the
 * player and the error to a new DispatchAdapter, which decides between another attempt and a
 * failure reply.
 */
package unnamed;

import android.content.Context;

import java.util.List;

// The export's Transformer.Listener, also what DispatchAdapter reads back on failure: the attempt
// (mode), its reply, request and context, and the report lines of earlier attempts (pending).
public final class ExportListener {
    public final int mode;
    public final ResultCallback callback;
    public final VideoExportRequest request;
    public final Context context;
    public final List pending;

    public ExportListener(int mode, ResultCallback callback, VideoExportRequest request, Context context, List pending) {
        this.mode = mode;
        this.callback = callback;
        this.request = request;
        this.context = context;
        this.pending = pending;
    }

    // Replies with the output file's path.
    public void onCompleted(Player player) {
        // Both static fields are cleared before replying, so the finished transformer is no longer
        // reachable from them when the callback runs.
        VideoTransformer.transformerInstance = null;
        VideoTransformer.transformerListener = null;
        callback.success(request.outputFile.getPath());
    }

    // Retries with the next mode or reports the failure.
    public void onError(Player player, ExportException error) {
        new DispatchAdapter(player, this, error).onExportResult(this);
    }
}
