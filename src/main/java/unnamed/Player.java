/*
 * Runs one export on the looper it was built on and reports its end to listeners. startExport
 * opens the session on the first item's URI and the muxer's output path, then posts it to the
 * given handler; getProgress reads that same session's done and total counts. completed tears down
 * through cleanUp before telling listeners, while failed tells listeners first and tears down
 * afterwards. So the session field is already null during onCompleted but still set during
 * onError.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

// Media3 Transformer stand-in. It runs on the looper it was built on; the codec pipeline is the
// ExportSession stand-in, and listeners hear of completion or failure on that looper.
public final class Player {
    public final Context context;
    public final long timeoutMs;
    public final List listeners;
    public final Looper playbackLooper;
    public final Handler status;
    public final MuxerWrapperFactory inputHandler;
    public final ExportSession pipeline = new ExportSession(this);
    public ExportSession session;
    public ScheduledTask timeoutTask;
    public Composition composition;
    public Composition modifiedComposition;
    public String outputPath;
    public ProgressReporter progressReporter;

    public Player(Context context, TransformationRequest request, List trackTypes, boolean featureEnabled,
            long timeoutMs, int outputMode, List listeners, Object defaults, Object assetLoaderFactory,
            Object audioMixerFactory, MuxerWrapperFactory muxerFactory, Looper looper, Object debugViewProvider,
            Object frameProcessorFactory, Object clock) {
        this.context = context;
        this.timeoutMs = timeoutMs;
        this.listeners = listeners;
        this.playbackLooper = looper;
        // Every runnable posted through status runs on the looper passed in.
        this.status = new Handler(looper);
        this.inputHandler = muxerFactory;
    }

    // Exports the first item of the first sequence to the muxer's path.
    public void startExport(Composition composition, MuxerWrapper muxer, Handler handler, long offsetUs) {
        // Only the first sequence's first item is exported; other sequences and items are never
        // read.
        Playlist sequence = (Playlist) composition.sequences.get(0);
        EditedMediaItem item = (EditedMediaItem) sequence.items.get(0);
        session.open(item.mediaItem.localConfiguration.uri, muxer.outputPath);
        handler.post(session);
    }

    // Media3 progress states: 0 not started, 1 waiting (size unknown), 2 available.
    public int getProgress(PlaybackState holder) {
        ExportSession s = session;
        if (s == null) return 0;
        if (s.total <= 0) return 1;
        // Example: done 50 of total 200 gives 25; done equal to total gives min(99, 100) = 99, so
        // this path never reports 100.
        holder.progress = (int) Math.min(99, s.done * 100 / s.total);
        return 2;
    }

    public boolean hasProgressListener() {
        return progressReporter != null;
    }

    public void cleanUp() {
        if (session != null) session.close();
        session = null;
        // cancel(false) does not interrupt a timeout task that is already running.
        if (timeoutTask != null && timeoutTask.future != null) timeoutTask.future.cancel(false);
    }

    public void completed() {
        cleanUp();
        for (Object l : listeners) ((ExportListener) l).onCompleted(this);
    }

    // The session stays set while listeners run; the failure path reads it.
    public void failed(ExportException error) {
        for (Object l : listeners) ((ExportListener) l).onError(this, error);
        cleanUp();
    }
}
