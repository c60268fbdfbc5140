/*
 * Checks VideoTransformer's static helpers: the readable summary built from a video format's
 * fields, reading an integer key from a MediaFormat, and HTTP header validation with its exact
 * error messages.
 */
package unnamed;

import static org.junit.Assert.*;

import android.media.MediaFormat;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTransformerTest {
    @Test
    public void describeVideoFormat() {
        assertEquals("HEVC 10-bit HDR10 (PQ), 1920×1080 30 fps rotated 90°",
                VideoTransformer.describeVideoFormat("video/hevc", 4096, 6, 6, 1920, 1080, 30, 90));
        // Optional parts are left out: with a null frame rate and rotation 0, the summary ends
        // after the size.
        assertEquals("x-test HLG, 640×480",
                VideoTransformer.describeVideoFormat("video/x-test", 2, 7, null, 640, 480, null, 0));
    }

    @Test
    public void getOptionalInteger() {
        MediaFormat format = new MediaFormat();
        format.setInteger("width", 720);
        format.setFloat("frame-rate", 29.97f);
        assertEquals(Integer.valueOf(720), VideoTransformer.getOptionalInteger(format, "width"));
        // A float entry is returned truncated, so 29.97 gives 29; a missing key gives null instead
        // of throwing.
        assertEquals(Integer.valueOf(29), VideoTransformer.getOptionalInteger(format, "frame-rate"));
        assertNull(VideoTransformer.getOptionalInteger(format, "rotation-degrees"));
    }

    @Test
    public void headerChecksAndLenientAdd() {
        VideoTransformer.checkHeaderName("X-Run");
        // Tab and space are accepted inside a value.
        VideoTransformer.checkHeaderValue("a\tb c", "X-Run");
        // Messages give the offending character as two hex digits and its zero-based index, then
        // the name or value.
        assertEquals("Unexpected char 0x20 at 1 in header name: a b",
                assertThrows(IllegalArgumentException.class, () -> VideoTransformer.checkHeaderName("a b")).getMessage());
        assertEquals("Unexpected char 0x0a at 3 in X-Run value: bad\n",
                assertThrows(IllegalArgumentException.class, () -> VideoTransformer.checkHeaderValue("bad\n", "X-Run")).getMessage());
        // For Authorization the value itself is left out of the message, unlike the X-Run case
        // above.
        assertEquals("Unexpected char 0x0a at 6 in Authorization value",
                assertThrows(IllegalArgumentException.class,
                        () -> VideoTransformer.checkHeaderValue("Bearer\n", "Authorization")).getMessage());
        // An empty name fails with IllegalStateException rather than IllegalArgumentException.
        assertEquals("name is empty",
                assertThrows(IllegalStateException.class, () -> VideoTransformer.checkHeaderName("")).getMessage());

        HeaderBuilder builder = new HeaderBuilder();
        // The lenient add accepts a name containing a space and trims the surrounding spaces from
        // the value.
        VideoTransformer.addHeaderLenient(builder, "X Run", "  v ");
        assertEquals(List.of("X Run", "v"), builder.namesAndValues);
    }
}
