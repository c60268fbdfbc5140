/*
 * Checks the camera helper types by setting their fields directly and asserting on the results. It
 * covers the ordering of the frame buffer across the 16-bit sequence wrap, size swapping when
 * rotated, rebuilding sessions after a capture failure, and the formatting, equality and argument
 * checks of small value types.
 */
package unnamed;

import static org.junit.Assert.*;

import android.util.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CameraFragmentsTest {
    /**
     * Builds a buffer with an empty frame set and a chosen last handed-out sequence, so each test
     * sets where the ordering starts.
     */
    static FrameBuffer buffer(int lastSeq) {
        FrameBuffer b = new FrameBuffer();
        b.buffer = new TreeSet();
        b.lastSeq = lastSeq;
        return b;
    }

    @Test
    public void frameBufferHandsOutInSequenceAndHoldsBackGaps() {
        FrameBuffer b = buffer(65534);
        // Frames are added out of order around the wrap. After 65534, the expected order is 65535,
        // 0, 1.
        for (int seq : new int[] {1, 65535, 0}) b.addFrame(new QueuedFrame(new Frame(seq), 10));
        for (int seq : new int[] {65535, 0, 1}) assertEquals(seq, b.pollFrame(0).sequence);
        b.addFrame(new QueuedFrame(new Frame(5), 100));
        // Frame 5 leaves a gap after 1, since 2 to 4 never came. It is held until its time of 100,
        // so a poll at 99 returns nothing.
        assertNull(b.pollFrame(99));
        assertEquals(5, b.pollFrame(100).sequence);
        // Going from 65535 to 1 across the wrap gives a difference of -2, not 65534.
        assertEquals(-2, FrameBuffer.wrapDiff(65535, 1));
    }

    @Test
    public void rotatedSizeSwapsAt90And270() {
        FrameBuffer b = buffer(1);
        Params p = new Params();
        p.values.put(Params.KEY_SIZE, new Size(640, 480));
        // Here the size field is set to 90, and the 640x480 size comes back swapped. With 180 it
        // comes back unchanged.
        b.size = 90;
        assertEquals(new Size(480, 640), b.getRotatedSize(p));
        b.size = 180;
        assertEquals(new Size(640, 480), b.getRotatedSize(p));
        // With lastSeq 0, a rotation value of 1 in the params swaps the size as well.
        b.lastSeq = 0;
        p.values.put(Params.KEY_ROTATION, 1);
        assertEquals(new Size(480, 640), b.getRotatedSize(p));
    }

    @Test
    public void captureAndPreviewSessionsAreRebuilt() {
        CaptureUseCase c = new CaptureUseCase();
        CaptureQueue q = new CaptureQueue();
        q.pending.add("shot");
        // With no camera attached, a failure leaves the use case untouched and builds no session
        // config.
        new CameraSessionTask(c, q, 0).onFailure(null, null);
        assertNull(c.sessionConfigs);
        c.camera = new Object();
        SessionCloser closer = c.sessionCloser = new SessionCloser();
        CapturePipeline pipe = c.pipeline = new CapturePipeline();
        c.attachedSpec = new StreamSpecInfo(new Size(4, 3));
        new CameraSessionTask(c, q, 0).onFailure(null, null);
        // Once a camera is set, a failure closes the old closer and pipeline, drops pending shots
        // and rebuilds the session from the attached spec's size, counting one reset.
        assertTrue(closer.closed && pipe.closed && q.pending.isEmpty());
        assertTrue(c.pipeline == null && c.sessionBuilder != null && c.resets == 1);
        assertEquals(new Size(4, 3), ((SessionConfig) c.sessionConfigs.get(0)).size);
        c.attachedSpec = null;
        // With no attached spec, the rebuild fails with a NullPointerException.
        assertThrows(NullPointerException.class, () -> new CameraSessionTask(c, q, 0).onFailure(null, null));
        PreviewUseCase p = new PreviewUseCase();
        // A preview rebuild takes its size, 8x6, from the task and not from the use case.
        new CameraSessionTask(p, new Size(8, 6), 1).onFailure(new SessionDescriptor(), new SessionFailure());
        assertTrue(((SessionConfig) p.sessionConfigs.get(0)).size.getWidth() == 8 && p.resets == 1);
        assertThrows(NullPointerException.class, () -> new CameraSessionTask(p, new Size(8, 6), 1).onFailure(null, null));
    }

    @Test
    public void valueTypesFormatCompareAndCheck() {
        // Flag value 7 lists all three names in this order, joined by '|'.
        assertEquals("IMAGE_CAPTURE|PREVIEW|VIDEO_CAPTURE", CaptureFlags.describeFlags(7));
        assertThrows(IllegalArgumentException.class, () -> new Orientation(45));
        assertThrows(NullPointerException.class, () -> new ResolutionInfo(null, null, 0).hashCode());
        assertEquals("Null cameraExecutor", assertThrows(NullPointerException.class, () -> new CameraThreadConfig(null, null)).getMessage());
        assertEquals(new CameraOpenResult(null, null), new CameraOpenResult(null, null));
        // The anonymous subclasses are needed to create StreamConfig directly. The test checks
        // only the start of toString, up to the camera field.
        StreamConfig s = new StreamConfig(new Size(4, 3), 0x23, "0", null, null, null, null, null) {};
        assertTrue(s.toString().startsWith("Config(size=4x3, format=StreamFormat(YUV_420_888), camera=Camera 0,"));
        assertTrue(new StreamConfig(new Size(1, 1), 1, null, null, null, null, null, null) {}.toString().contains("camera=null"));
    }
}
