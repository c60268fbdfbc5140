package unnamed;

/** Media3 Util helpers. */
public final class Util {
    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** Milliseconds to microseconds; C.TIME_UNSET and C.TIME_END_OF_SOURCE pass unchanged. */
    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    /** Samples in durationUs at sampleRate, rounded up. */
    public static long durationUsToSampleCount(long durationUs, int sampleRate) {
        long scaled = durationUs * sampleRate;
        return scaled / 1000000 + (scaled % 1000000 > 0 ? 1 : 0);
    }

    /** Bytes per sample of a PCM encoding (C.ENCODING_PCM_*). */
    public static int getByteDepth(int pcmEncoding) {
        switch (pcmEncoding) {
            case 3:
                return 1;
            case 2:
                return 2;
            case 0x15:
                return 3;
            case 4:
            case 0x16:
                return 4;
            default:
                throw new IllegalArgumentException("Unsupported encoding: " + pcmEncoding);
        }
    }
}
