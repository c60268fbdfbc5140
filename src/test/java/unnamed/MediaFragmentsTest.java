/*
 * Tests media pieces in isolation: silence periods and their sample streams, size-based encoder
 * scoring, and track priority. Stream positions are checked in bytes against times in
 * microseconds, and encoder capabilities come from MediaCodecInfoBuilder shadows.
 */
package unnamed;

import static org.junit.Assert.*;

import android.media.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.MediaCodecInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class MediaFragmentsTest {
    @Test
    public void silenceStreamsAreSelectedAndSeekedAtByteOffsets() {
        // Period lasting 1,000,000 µs.
        SilenceMediaPeriod period = new SilenceMediaPeriod(1_000_000);
        ExoTrackSelection sel = new ExoTrackSelection() {};
        SampleStream[] streams = new SampleStream[2];
        boolean[] reset = new boolean[2];
        // Selection returns the 500,000 µs position, and the stream starts at 88,200 bytes, that
        // is 0.1764 bytes per µs.
        assertEquals(500_000, period.selectTracks(new ExoTrackSelection[] {sel, null}, new boolean[2], streams, reset, 500_000));
        SilenceSampleStream s = (SilenceSampleStream) streams[0];
        assertEquals(88_200, s.positionBytes);
        // The selected slot is flagged for reset, and the null selection leaves its stream null.
        assertTrue(reset[0] && streams[1] == null);
        // A seek past the end is clamped to the 1,000,000 µs duration, which puts the stream at
        // its last byte.
        assertEquals(1_000_000, period.seekToUs(5_000_000));
        assertEquals(s.streamDurationBytes, s.positionBytes);
        // A stream that may not be kept is replaced and no longer seeks.
        period.selectTracks(new ExoTrackSelection[] {sel, null}, new boolean[2], streams, reset, 0);
        assertNotSame(s, streams[0]);
        period.seekToUs(500_000);
        // The old stream stays at 176,400, the end of its 1 s duration, while the new one is at
        // 88,200 for 500,000 µs.
        assertEquals(176_400, s.positionBytes);
        assertEquals(88_200, ((SilenceSampleStream) streams[0]).positionBytes);
    }

    @Test
    public void codecsAreScoredByAreaDifference() {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 1280, 720);
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = 8;
        level.level = 0x2000;
        MediaCodecInfo info = MediaCodecInfoBuilder.newBuilder().setName("enc").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).setIsEncoder(true).setColorFormats(new int[] {21})
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {level}).build()).build();
        // 640×480 is supported as requested, so the area difference is 0.
        assertEquals(0, new SizeScorer("video/avc", 640, 480).score(info));
        // 3840x2160 is first supported scaled by 1/3.
        assertEquals(3840 * 2160 - 1280 * 720, new SizeScorer("video/avc", 3840, 2160).score(info));
        // A size that never becomes supported scores Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, new SizeScorer("video/avc", 100000, 100000).score(info));
    }

    @Test
    public void tracksArePrioritisedBySupportAndOrderedByCreation() {
        PrioritizedTrack a = new PrioritizedTrack(0, null, 0, new TrackParams(4), 0x24);
        PrioritizedTrack b = new PrioritizedTrack(0, null, 0, new TrackParams(4), 3);
        // Flags 0x24 give priority 1 and flags 3 give priority 0; a track is not treated as
        // equivalent even to itself.
        assertTrue(a.getPriority() == 1 && b.getPriority() == 0 && !a.isEquivalentTo(a));
        // The higher-priority track sorts first.
        assertTrue(a.compareTo(b) < 0 && b.compareTo(a) > 0);
        ContainerExtractor[] extractors = new ContainerExtractor[0];
        // The provider returns the very array it holds.
        assertSame(extractors, ((ExtractorProvider) () -> extractors).createExtractors(null, null));
    }
}
