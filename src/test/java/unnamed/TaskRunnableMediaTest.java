/*
 * Covers the CameraX and Media3 kinds of the runnable, each built from a kind and two operands and
 * run on the test thread. Cases cover surface termination and its shared counter, input and output
 * surfaces on the GL thread, applying a player update once its pending acks reach zero, loader
 * callbacks, and small trackers, queues, session binding and metrics.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.SurfaceTexture;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CameraX and Media3 cases of TaskRunnable: surfaces, player updates, loaders, trackers, queues. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableMediaTest {
    /**
     * Loader results whose time equals this value are treated by the test listener as errors.
     */
    static final long UNSET = -9223372036854775807L;

    static void run(int kind, Object first, Object second) {
        new TaskRunnable(kind, first, second).run();
    }

    @Test
    public void surfaceTerminationCountsDownOrReportsState() {
        // The surface counter is static and shared, so the check compares against the value read
        // first.
        int before = ManagedSurface.surfaceCount.get();
        run(1, new ManagedSurface(CompletableFuture.completedFuture(null)), "trace");
        assertEquals(before - 1, ManagedSurface.surfaceCount.get());
        ManagedSurface failed = new ManagedSurface(CompletableFuture.failedFuture(new RuntimeException()));
        failed.closed = true;
        failed.useCount = 2;
        try {
            run(1, failed, "trace");
            fail();
        } catch (IllegalArgumentException e) {
            // A failed termination throws with the surface's closed and use-count state in the
            // message and the execution failure as its cause.
            assertTrue(e.getMessage().contains("[closed: true, use_count: 2]"));
            assertTrue(e.getCause() instanceof ExecutionException);
        }
    }

    @Test
    public void inputAndOutputSurfacesOnTheGlThread() {
        GlRenderer renderer = new GlRenderer();
        renderer.initialized = true;
        // Marking the renderer initialized and on this thread lets the GL-thread checks pass
        // without a real GL context.
        renderer.glThread = Thread.currentThread();
        FrameProcessor processor = new FrameProcessor(renderer, new Handler(Looper.getMainLooper()));
        InputSurfaceRequest primary = new InputSurfaceRequest(new Size(640, 480), false);
        run(3, processor, primary);
        InputSurfaceRequest alternate = new InputSurfaceRequest(new Size(320, 240), true);
        run(3, processor, alternate);
        assertNotNull(primary.surface);
        assertNotNull(processor.alternateSurfaceTexture);
        // An alternate request gets its own surface texture, and each input raises the count,
        // which its release callback lowers again.
        assertNotSame(processor.surfaceTexture, processor.alternateSurfaceTexture);
        assertEquals(2, processor.inputCount);
        primary.releaseCallback.accept(null);
        assertEquals(1, processor.inputCount);

        OutputTarget output = new OutputTarget(new Surface(new SurfaceTexture(3)));
        run(4, processor, output);
        assertTrue(renderer.outputSurfaces.contains(output.surface));
        assertSame(output.surface, processor.outputSurfaces.get(output));
        output.closeListener.accept(null);
        assertTrue(output.closed);
        // Closing the output removes its surface from both the renderer and the processor.
        assertTrue(renderer.outputSurfaces.isEmpty() && processor.outputSurfaces.isEmpty());

        // The count rises before the checks, so it also rises when they throw.
        renderer.initialized = false;
        assertThrows(IllegalStateException.class, () -> run(3, processor, primary));
        assertEquals(2, processor.inputCount);
    }

    static PlaybackState state(MediaTimeline timeline, Object uid, int adGroup, long positionUs) {
        return new PlaybackState(timeline, new PeriodId(uid, adGroup), positionUs, 0);
    }

    @Test
    public void playerUpdateAppliedWhenAcksReachZero() {
        MediaTimeline child = new MediaTimeline(new Object[] {"a"}, new long[] {500000});
        PlaylistTimeline timeline = new PlaylistTimeline(child);
        PlayerImpl player = new PlayerImpl(state(timeline, "a", -1, 0));
        SourceHolder holder = new SourceHolder();
        player.sourceHolders.add(holder);
        player.pendingOperationAcks = 2;
        PlaybackState next = state(timeline, "a", -1, 2000000);
        // Each update consumes its ack count, so with 2 pending the first leaves 1 and only
        // records the discontinuity without applying the state.
        run(5, player, new PlaybackUpdate(next, 1, true, 3));
        assertNotSame(next, player.playbackState);
        assertTrue(player.pendingDiscontinuity);
        run(5, player, new PlaybackUpdate(next, 1, false, 0));
        assertSame(next, player.playbackState);
        assertSame(child, holder.timeline);
        assertFalse(player.pendingDiscontinuity);
        assertEquals(3, player.discontinuityReason);
        // Applying on the second update keeps the reason 3 from the first, and reports 2500000
        // rather than the raw 2000000 position.
        assertEquals(2500000, player.discontinuityPositionUs);
        assertEquals(0, player.discontinuityWindowIndex);
    }

    @Test
    public void emptyTimelineResetsMaskingAndKeepsRawPosition() {
        PlayerImpl player = new PlayerImpl(state(new PlaylistTimeline(new MediaTimeline(new Object[] {"a"}, new long[] {9})), "a", -1, 0));
        player.maskingWindowIndex = 4;
        player.maskingPositionMs = 100;
        run(5, player, new PlaybackUpdate(state(new PlaylistTimeline(), "b", -1, 700), 0, true, 1));
        assertEquals(-1, player.maskingWindowIndex);
        assertEquals(0, player.maskingPositionMs);
        // With an empty timeline there is no window to mask, so masking resets to -1 and 0 and the
        // raw position 700 passes through.
        assertEquals(700, player.discontinuityPositionUs);
    }

    @Test
    public void loaderResultsAndUpdatesReachListener() {
        List<Object> got = new ArrayList<>();
        LoadTask task = new LoadTask(new LoadListener() {
            public void onResult(LoadResult result) {
                got.add(result.timeMs == UNSET ? result.error : result);
            }

            public void onUpdate(Object key, Object value) {
                got.add(key + "=" + value);
            }
        });
        LoadError error = new LoadError("x");
        InterruptedException interrupted = new InterruptedException();
        LoadResult result = new LoadResult(5, null);
        run(7, task, error);
        run(8, task, result);
        run(9, task, new KeyValuePair("k", "v"));
        run(10, task, interrupted);
        // The error and the interruption reach onResult with an unset time, so the listener
        // records their cause; the plain result and the key-value update arrive as they are, all
        // in run order.
        assertEquals(List.of(error, result, "k=v", interrupted), got);
    }

    @Test
    public void trackersQueuesSessionsAndMetrics() {
        ViewTracker viewTracker = new ViewTracker();
        List<Object> got = new ArrayList<>();
        viewTracker.dispatcher.listeners.add(got::add);
        TrackedEvent event = new TrackedEvent();
        run(6, viewTracker, event);
        // The event reaches listeners wrapped in a task object.
        assertSame(event, ((TrackedEventTask) got.get(0)).event);

        MediaTracker tracker = new MediaTracker();
        tracker.owner = new TargetRef(new PlaylistController(tracker));
        MediaEntry entry = new MediaEntry();
        Uri uri = Uri.parse("file:///a.mp4");
        tracker.entriesByUri.put(uri, entry);
        run(18, tracker, new MediaItemInfo(uri));
        assertTrue(entry.prepared);

        PendingQueue queue = new PendingQueue();
        List<String> delivered = new ArrayList<>();
        run(27, queue, (QueuedItem) i -> delivered.add("a" + i));
        // With no active index the first item waits in the queue; once the index is 2 the next run
        // delivers the waiting item and then the new one, both with 2.
        assertEquals(1, queue.pending.size());
        queue.activeIndex = 2;
        run(27, queue, (QueuedItem) i -> delivered.add("b" + i));
        assertEquals(List.of("a2", "b2"), delivered);

        SessionBinder binder = new SessionBinder("opts");
        run(28, binder, new TargetRef("cam"));
        // Binding stores the target paired with the binder's options as the active session.
        assertEquals(new KeyValuePair("cam", "opts"), binder.activeSession.get());

        PlaybackMetricsReporter reporter = new PlaybackMetricsReporter();
        TrackChangeEvent change = new TrackChangeEvent.Builder(TrackChangeEvent.TRACK_TYPE_AUDIO).build();
        run(99, reporter, change);
        assertEquals(List.of(change), reporter.trackChanges);
    }
}
