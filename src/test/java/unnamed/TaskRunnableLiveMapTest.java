/*
 * Covers three app kinds of the runnable: posting a live position to a local club server and
 * mapping each response to a session status, reading the strap battery byte, and finishing a map
 * snapshot with its overlay. Snapshot cases wire a chained success callback and an error handler
 * into one reply list, so the count shows whether anything was delivered twice.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import clubserver.ClubLiveServer;

import cloud.selnolin.selnolin.recorder.RecorderService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.snapshotter.MapSnapshot;
import org.maplibre.android.snapshotter.MapSnapshotter;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** App cases of TaskRunnable: live posts to the club server, strap battery, map snapshot overlay. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableLiveMapTest {
    /**
     * The in-flight flag is set beforehand so the assertion proves that running the post clears it
     * whatever the outcome.
     */
    static String post(LiveSession session) {
        session.requestInFlight = true;
        new TaskRunnable(23, session, Map.of("lat", 1.5)).run();
        assertFalse(session.requestInFlight);
        return session.status;
    }

    @Test
    public void livePostStatusesFromClubServer() throws Exception {
        ClubLiveServer server = new ClubLiveServer("tok", 0);
        try {
            LiveSession session = new LiveSession(server.url(), "tok");
            assertEquals("ok", post(session));
            assertEquals(1.5, new JSONObject(server.posts.get(0)).getDouble("lat"), 0);
            assertEquals("refused", post(new LiveSession(server.url(), "bad")));
            server.closeRun();
            assertEquals("closed", post(session));
            // Refused and closed posts are not recorded by the server, so only the first body is
            // kept.
            assertEquals(1, server.posts.size());
        } finally {
            server.stop();
        }
        // Once the server is stopped the post can't connect, and the status is offline.
        assertEquals("offline", post(new LiveSession(server.url(), "tok")));
    }

    @Test
    public void strapBatteryByteReadUnsigned() {
        RecorderService service = Robolectric.buildService(RecorderService.class).create().get();
        HrMonitor monitor = new HrMonitor(service, "00:11:22:33:44:55", new Handler(Looper.getMainLooper()),
                null, null, new HrMonitorListener(service, 2));
        // The signed byte -56 read as unsigned is 256 - 56 = 200.
        new TaskRunnable(17, monitor, new byte[] {-56}).run();
        assertEquals(Integer.valueOf(200), service.hrBattery);
    }

    static MapSnapshotter snapshotter(List<Object> replies) {
        MapSnapshotter snapshotter = new MapSnapshotter(RuntimeEnvironment.getApplication());
        // The outer callback passes the encoded image to the inner one, which writes to the reply
        // list.
        snapshotter.callback = new SnapshotCallback(1, snapshotter, new SnapshotCallback(0, new ResultWriter() {
            public void success(Object result) {
                replies.add(result);
            }

            public void error(String code, String message, Object details) {
                replies.add(message);
            }

            public void notImplemented() {
            }
        }));
        snapshotter.errorHandler = replies::add;
        return snapshotter;
    }

    static MapSnapshot snapshot(int width) {
        // Every test bitmap is 200 px high, and the two attribution sources are what the overlay
        // has to fit.
        return new MapSnapshot(Bitmap.createBitmap(width, 200, Bitmap.Config.ARGB_8888),
                new String[] {"MapLibre", "OpenStreetMap contributors"}, true, true);
    }

    @Test
    public void snapshotGetsOverlayThenReportsOnce() {
        List<Object> replies = new ArrayList<>();
        MapSnapshotter snapshotter = snapshotter(replies);
        MapSnapshot snapshot = snapshot(600);
        new TaskRunnable(25, snapshotter, snapshot).run();
        // Logo at the bottom-left corner, inset by the 4 px margin: 200 - 24 - 4.
        assertTrue(shadowOf(snapshot.getBitmap()).getDescription().contains("logo_icon at (4,172)"));
        assertTrue(replies.get(0) instanceof byte[]);
        // Both callbacks are cleared after one delivery, so the second run below adds no reply.
        assertNull(snapshotter.callback);
        assertNull(snapshotter.errorHandler);
        new TaskRunnable(25, snapshotter, snapshot(600)).run();
        assertEquals(1, replies.size());
        assertTrue(ShadowLog.getLogsForTag("Mbgl-MapSnapshotter").isEmpty());
    }

    @Test
    public void tinySnapshotLogsMissingAttribution() {
        List<Object> replies = new ArrayList<>();
        // At 8 px wide the attribution doesn't fit, but the image is still delivered and the
        // missing sources are logged.
        new TaskRunnable(25, snapshotter(replies), snapshot(8)).run();
        assertTrue(replies.get(0) instanceof byte[]);
        assertTrue(ShadowLog.getLogsForTag("Mbgl-MapSnapshotter").get(0).msg
                .endsWith("sources: MapLibre, OpenStreetMap contributors"));
    }

    @Test
    public void snapshotErrorClearsCallbacksOnlyWithErrorCallback() {
        List<Object> replies = new ArrayList<>();
        MapSnapshotter snapshotter = snapshotter(replies);
        new TaskRunnable(26, snapshotter, "bad style").run();
        assertEquals(List.of("bad style"), replies);
        assertNull(snapshotter.callback);
        MapSnapshotter noErrorCallback = snapshotter(replies);
        noErrorCallback.errorHandler = null;
        new TaskRunnable(26, noErrorCallback, "bad style").run();
        // Without an error handler the error run leaves the success callback in place.
        assertNotNull(noErrorCallback.callback);
    }
}
