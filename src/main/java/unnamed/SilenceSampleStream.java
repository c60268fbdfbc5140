/*
 * Precomputes the stream's length in bytes from a duration; positionBytes starts at 0.
 */
package unnamed;

/** A stream of 16-bit stereo silence at 44100 Hz; positionBytes is its read position. */
public final class SilenceSampleStream implements SampleStream {
    public final long streamDurationBytes;
    public long positionBytes;

    public SilenceSampleStream(long durationUs) {
        // Byte depth times 2 channels times the sample count at 44100 Hz; one second is 44100
        // samples, so 176400 bytes with a 2-byte depth.
        this.streamDurationBytes = Util.getByteDepth(2) * 2 * Util.durationUsToSampleCount(durationUs, 44100);
    }
}
