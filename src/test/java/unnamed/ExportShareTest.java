/*
 * Tests the share and export calls of the recorder channel end to end through DartSideHost,
 * against Robolectric shadows for bitmaps, media, the package manager and the content resolver.
 * Each test seeds data or files, calls channel methods in order, and checks both the replies and
 * the intents or files left behind. Sharing follows a fixed order: sharePrepare writes into the
 * cache share folder, and later calls take the returned path. The video share tests invoke the
 * channel without idling, so they can look at state while the export is still in progress.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import cloud.selnolin.selnolin.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
public class ExportShareTest extends DartSideHost {
    /**
     * GPX 1.1 namespace; elements are looked up with namespace-aware parsing.
     */
    static final String GPX = "http://www.topografix.com/GPX/1/1";

    /**
     * Blank ARGB bitmap compressed to PNG at full quality.
     */
    static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static Bitmap decode(Object bytes) {
        return BitmapFactory.decodeByteArray((byte[]) bytes, 0, ((byte[]) bytes).length);
    }

    @Test
    public void exportGivesSimplifiedPolylineAndGpx11() throws Exception {
        // The second point lies on the line from the first to the third, so the polyline drops it.
        seed("e1", "finished", 1_700_000_000_000L,
                new double[][]{{38.5, -120.2, 400}, {39.6, -120.575, 405}, {40.7, -120.95, 410}, {43.252, -126.453, 420}});
        Map export = (Map) call("export", "id", "e1").value;
        assertEquals("e1", export.get("id"));
        assertEquals("_p~iF~ps|U_ulLnnqC_mqNvxq`@", export.get("polyline"));
        // points counts the simplified polyline's three points, while the GPX below keeps all four
        // as trkpt.
        assertEquals(3, export.get("points"));
        // The GPX arrives as base64 of gzipped XML, so it is decoded in that order before parsing.
        byte[] gz = Base64.decode((String) export.get("gpx_gz_b64"), Base64.DEFAULT);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document gpx = factory.newDocumentBuilder().parse(new GZIPInputStream(new ByteArrayInputStream(gz)));
        Element root = gpx.getDocumentElement();
        assertEquals(GPX, root.getNamespaceURI());
        assertEquals("1.1", root.getAttribute("version"));
        assertEquals(4, gpx.getElementsByTagNameNS(GPX, "trkpt").getLength());
        Element first = (Element) gpx.getElementsByTagNameNS(GPX, "trkpt").item(0);
        assertEquals(38.5, Double.parseDouble(first.getAttribute("lat")), 0);
        assertEquals(-120.2, Double.parseDouble(first.getAttribute("lon")), 0);
        assertEquals("400.0", first.getElementsByTagNameNS(GPX, "ele").item(0).getTextContent());
        // The first point's time is startedAt rendered in UTC ISO-8601 with seconds.
        assertEquals("2023-11-14T22:13:20Z", first.getElementsByTagNameNS(GPX, "time").item(0).getTextContent());
    }

    @Test
    public void shareFilesSheetAndGallery() throws Exception {
        byte[] card = png(8, 8);
        // keepPng true keeps the PNG as share/card.png; without it (below) the prepared file is a
        // .jpg.
        String path = (String) call("sharePrepare", "png", card, "name", "card", "keepPng", true).value;
        assertTrue(path.endsWith("/share/card.png"));
        call("shareSheet", "path", path, "title", "Run");
        Intent chooser = nextActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose stream is a content URI for the shared file, and
        // reading that URI yields the exact PNG bytes.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://cloud.selnolin.app.share/share/card.png", uri.toString());
        assertArrayEquals(card, activity.getContentResolver().openInputStream(uri).readAllBytes());
        String saved = (String) call("shareSave", "path", path).value;
        // shareSave returns a MediaStore images URI.
        assertTrue(saved.startsWith("content://media/external/images/media/"));
        String jpg = (String) call("sharePrepare", "png", card, "name", "card2").value;
        assertTrue(jpg.endsWith("/share/card2.jpg"));
        // Once the second file is prepared, the first one is no longer there.
        assertFalse(new File(path).exists());
    }

    @Test
    public void instagramStory() {
        // hasInstagram stays false until the package is installed in the shadow package manager.
        assertEquals(false, call("hasInstagram").value);
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(activity.getPackageManager()).installPackage(instagram);
        assertEquals(true, call("hasInstagram").value);
        String path = (String) call("sharePrepare", "png", png(4, 4), "name", "story", "keepPng", true).value;
        call("instagramStory", "path", path, "sticker", true, "appId", "123");
        Intent story = nextActivity();
        assertEquals("com.instagram.share.ADD_TO_STORY", story.getAction());
        // The story intent carries the fixed top background color.
        assertEquals("#0B1747", story.getStringExtra("top_background_color"));
    }

    @Test
    public void videoFrameIsScaledPng() throws Exception {
        File video = new File(activity.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{0});
        // The shadow returns a 100×60 frame at 2,000,000 µs, which is 2000 ms as passed to
        // videoFrame.
        ShadowMediaMetadataRetriever.addScaledFrame(DataSource.toDataSource(video.getPath()), 2_000_000L, 100, 60,
                Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888));
        Bitmap frame = decode(call("videoFrame", "path", video.getPath(), "ms", 2000, "width", 100, "height", 60).value);
        assertEquals(60, frame.getHeight());
    }

    @Test
    public void mapSnapshotPngOrStyleError() {
        Reply reply = call("mapSnapshot", "style", "{\"version\":8}", "south", 47.0, "west", 8.0, "north", 47.1,
                "east", 8.1, "width", 40, "height", 30, "pixelRatio", 2.0);
        // pixelRatio 2.0 doubles the requested width: 40 becomes 80.
        assertEquals(80, decode(reply.value).getWidth());
        reply = call("mapSnapshot", "style", "file:///missing.json", "south", 0, "west", 0, "north", 1, "east", 1,
                "width", 40, "height", 30);
        assertEquals("Failed to load style: file:///missing.json", reply.message);
        // After the style fails to load, no snapshot is left in the registry.
        assertTrue(SnapshotRegistry.active.isEmpty());
    }

    // Started without running the main looper, so the export is still under way on return.
    Reply videoShare(String name) throws Exception {
        File video = new File(activity.getCacheDir(), "in.mp4");
        Files.write(video.toPath(), new byte[200_000]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(activity, Uri.fromFile(video), null),
                MediaFormat.createVideoFormat("video/avc", 720, 1280), new byte[16]);
        Map args = new HashMap();
        args.putAll(Map.of("input", video.getPath(), "startMs", 1000, "endMs", 4000, "width", 720, "height", 1280,
                "scale", 1.0, "dx", 0, "dy", 0, "baseLayer", png(4, 4), "statsLayer", png(4, 4)));
        args.put("name", name);
        Reply reply = new Reply();
        dart.invokeMethod(MainActivity.RECORDER_CHANNEL, "videoShare", args, reply);
        return reply;
    }

    @Test
    public void videoShareExportsToShareFolderWithProgressAndCancel() throws Exception {
        Reply reply = videoShare("clip");
        Reply progress = new Reply();
        dart.invokeMethod(MainActivity.RECORDER_CHANNEL, "videoProgress", null, progress);
        // Before the looper runs, the share has not been answered and progress reads 0.
        assertEquals(0, reply.count);
        assertEquals(0, progress.value);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((String) reply.value).endsWith("/cache/share/clip.mp4"));
        // All 200,000 input bytes are copied to cache/share/clip.mp4.
        assertEquals(200_000, new File((String) reply.value).length());
        Reply second = videoShare("clip2");
        // videoCancel is answered once, the pending second export fails with "cancelled", and
        // progress then reads -1.
        assertEquals(1, call("videoCancel").count);
        assertEquals("cancelled", second.message);
        assertEquals(-1, call("videoProgress").value);
    }
}
