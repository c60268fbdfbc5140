/*
 * Tests DispatchAdapter, whose first constructor argument selects the behaviour under test,
 * together with the VideoTransformer export path it serves. The export tests drive
 * VideoTransformer.startSimple with a shadowed extractor and check progress, the copied output,
 * and the multi-line error report built from retried attempts. The other tests cover binder
 * transactions, batch deletes and drop counting in an event store, removing pending entries, codec
 * ranking, and forwarding results to a sink.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DispatchAdapterTest {
    /**
     * Keeps only the last callback's values; unlike DartSideHost.Reply it does not count calls.
     */
    static final class Reply implements ResultWriter {
        Object value;
        String code, message;
        Object details;
        boolean notImplemented;

        public void success(Object v) { value = v; }
        public void error(String c, String m, Object d) { code = c; message = m; details = d; }
        public void notImplemented() { notImplemented = true; }
    }

    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes 100,000 zero bytes as the input and asks to keep 1500 to 3000 ms at 720×1280, with
     * the output under the cache share folder.
     */
    VideoExportRequest request(String name) throws Exception {
        File in = new File(context.getCacheDir(), name + ".in");
        Files.write(in.toPath(), new byte[100_000]);
        return new VideoExportRequest(Uri.fromFile(in), 1500, 3000, 720, 1280, 1f, 0f, 0f, false,
                new byte[0], new byte[0], new float[0], false, new File(context.getCacheDir(), "share/" + name + ".mp4"));
    }

    @Test
    public void exportCopiesSourceWithProgress() throws Exception {
        VideoExportRequest req = request("ok");
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 720, 1280);
        // Gives the input URI a video track so the export has a stream to copy.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(context, req.uri, null), video, new byte[16]);
        Reply reply = new Reply();
        VideoTransformer.startSimple(context, req, new ResultCallback(3, reply));
        // Runs a single main-looper task so the export is still in progress when progress is
        // queried.
        shadowOf(Looper.getMainLooper()).runOneTask();
        PlaybackState holder = new PlaybackState(0, 0);
        // At this point getProgress returns 2 and writes 65 into holder.progress.
        assertEquals(2, VideoTransformer.transformerInstance.getProgress(holder));
        assertEquals(65, holder.progress);
        // Draining the looper finishes the export: the reply gets the output path, the output
        // holds all 100,000 bytes, and transformerInstance is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(req.outputFile.getPath(), reply.value);
        assertEquals(100_000, req.outputFile.length());
        assertNull(VideoTransformer.transformerInstance);
    }

    @Test
    public void exportFailureRetriesByCodeThenReports() throws Exception {
        // No video track: a decoder error (3001), retried in every mode, then reported.
        VideoExportRequest req = request("novideo");
        Reply reply = new Reply();
        VideoTransformer.startSimple(context, req, new ResultCallback(3, reply));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("recorder", reply.code);
        String[] lines = ((String) reply.details).split("\n");
        assertEquals("Pace Club share video failed", lines[0]);
        assertTrue(lines[1].startsWith("Phone: "));
        assertTrue(lines[2], lines[2].startsWith("Video: "));
        assertEquals("Kept: 1.5–3.0 s, out 720×1280, Media3 1.9.2", lines[3]);
        // Each attempt line ends with the exception's message in parentheses, and the same message
        // is the reply's message.
        String cause = " (ExportException: " + reply.message + ")";
        assertEquals("Tried keep HDR: ERROR_CODE_DECODER_INIT_FAILED" + cause, lines[4]);
        assertEquals("Tried tone-map (OpenGL): ERROR_CODE_DECODER_INIT_FAILED" + cause, lines[6]);
        assertEquals(7, lines.length);
        assertFalse(req.outputFile.exists());

        // An IO error (2xxx) is not retried: one attempt is reported.
        Reply io = new Reply();
        // Builds the listener, the pending reply and a Player as transformerInstance by hand, so
        // onExportResult can be driven directly with a chosen error code.
        ExportListener listener = new ExportListener(0, new ResultCallback(3, io), req, context, EffectList.EMPTY);
        VideoTransformer.transformerListener = new PendingExportReply(3, listener.callback);
        Player player = VideoTransformer.transformerInstance = new Player(context, null, null, false, 0, 0,
                null, null, null, null, null, Looper.getMainLooper(), null, null, null);
        player.session = player.pipeline;
        // Code 9999 is reported as "invalid error code" after a single attempt, and
        // transformerListener is cleared once the result has been reported.
        new DispatchAdapter(player, listener, new ExportException(null, null, 9999)).onExportResult(listener);
        assertEquals("video export failed", io.message);
        assertTrue(((String) io.details).endsWith("Tried keep HDR: invalid error code (ExportException: null)"));
        assertNull(VideoTransformer.transformerListener);
    }

    @Test
    public void binderCallsWriteTokenArgsAndCode() throws Exception {
        // Each request object is paired by index with the transaction code its call must use;
        // kinds run from 14 to 21.
        byte[] arg = {7};
        Object[] params = {new ReadRequest(arg), new RecordsRequest(arg), Collections.singleton(new PermissionData(arg)),
                new WriteRequest(arg), new DeleteRequest(arg), new Query(arg), new Filter(arg), new Delete(arg)};
        int[] codes = {17, 11, 23, 16, 18, 15, 14, 12};
        for (int k = 0; k < codes.length; k++) {
            int kind = 14 + k;
            List seen = new ArrayList();
            // The fake binder checks the parcel layout in order: interface token, a 1 and the
            // "app" bytes, an extra 1 only for kind 16, then a 1 and the argument bytes, then a
            // callback binder.
            Binder binder = new Binder() {
                @Override
                protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                    data.enforceInterface("androidx.health.platform.client.service.IHealthDataService");
                    seen.add(code);
                    assertEquals(1, data.readInt());
                    assertEquals("app", new String(data.createByteArray()));
                    // Kind 16 is index 2, the permission set, which carries one more int before
                    // its payload.
                    if (kind == 16) assertEquals(1, data.readInt());
                    assertEquals(1, data.readInt());
                    assertArrayEquals(arg, data.createByteArray());
                    assertTrue(data.readStrongBinder() instanceof RemoteCallback);
                    reply.writeNoException();
                    return true;
                }
            };
            new DispatchAdapter(kind, new ClientHolder("app"), params[k])
                    .callRemoteService(new ServiceStub(binder), new ResultFuture());
            // Exactly one transaction per call, for example k = 0 (kind 14, ReadRequest) must use
            // code 17.
            assertEquals(List.of(codes[k]), seen);
        }
    }

    @Test
    public void executeBatchDeletesEventsAndCountsDrops() {
        Database db = new Database(context, "events.db");
        db.getWritable().execSQL("INSERT INTO events (_id) VALUES (1), (2), (3)");
        Store store = new Store(db, db);
        // Kind 24 with ids 1 and 3 deletes those two events, so only id 2 is left.
        new DispatchAdapter(24, store, new ArrayList(List.of(1L, 3L))).executeBatch();
        HashMap drops = new HashMap(Map.of("src", 2));
        // Kind 0 with drops {src=2} is run twice, and the stored count adds up: 2 + 2 = 4, with
        // reason stored as 5.
        new DispatchAdapter(0, store, drops).executeBatch();
        new DispatchAdapter(0, store, drops).executeBatch();
        try (Cursor c = db.getWritable().rawQuery("SELECT (SELECT group_concat(_id) FROM events),"
                + " events_dropped_count, reason FROM log_event_dropped", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("2", c.getString(0));
            assertEquals(4, c.getInt(1));
            assertEquals(5, c.getInt(2));
        }
        db.close();
    }

    @Test
    public void thenRemovesPendingEntryAndRanksCodecs() {
        Guard guard = new Guard();
        ((PendingMap) guard.pending).put("k", 1);
        Task task = new Task();
        // then() returns the task it was given and removes key "k" from the guard's pending map.
        assertSame(task, new DispatchAdapter(0, guard, "k").then(task));
        assertTrue(((PendingMap) guard.pending).isEmpty());

        MediaFormat avc = MediaFormat.createVideoFormat("video/avc", 1, 1);
        android.media.MediaCodecInfo encoder = MediaCodecInfoBuilder.newBuilder().setName("enc").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(avc).setIsEncoder(true).setColorFormats(new int[]{21}).build()).build();
        // An upper-case mime still ranks this encoder 0 under Criteria(true), while
        // Criteria(false) gives it Integer.MAX_VALUE.
        assertEquals(0, new DispatchAdapter(0, "VIDEO/AVC", new Criteria(true)).rankCodec(encoder));
        assertEquals(Integer.MAX_VALUE, new DispatchAdapter(0, "video/avc", new Criteria(false)).rankCodec(encoder));
    }

    @Test
    public void forwardResultPassesTheDeliveredResultToTheSink() {
        List<ResultData> got = new ArrayList<>();
        SampleResult sample = new SampleResult();
        WriteResult write = new WriteResult();
        // Kinds 10 and 11 each hand the delivered result unchanged to the Forwarder, so the sink
        // receives them in call order.
        new DispatchAdapter(10, null, (Forwarder) got::add).forwardResult(sample);
        new DispatchAdapter(11, null, (Forwarder) got::add).forwardResult(write);
        assertEquals(List.of(sample, write), got);
    }
}
