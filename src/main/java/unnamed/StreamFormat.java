/*
 * Wraps an int image format so it can be compared, hashed and printed.
 */
package unnamed;

/** Boxed image format of a stream (Kotlin value class); prints the format's name. */
public final class StreamFormat {
    public final int value;

    public StreamFormat(int value) {
        this.value = value;
    }

    public static StreamFormat box(int value) {
        return new StreamFormat(value);
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another StreamFormat holding the same int.
        return other instanceof StreamFormat && ((StreamFormat) other).value == value;
    }

    @Override
    public int hashCode() {
        // The int itself is the hash, which agrees with equals.
        return value;
    }

    @Override
    public String toString() {
        String name;
        // Only three values get a name: 0x100 prints StreamFormat(JPEG), while 32 prints
        // StreamFormat(UNKNOWN-20), in lowercase hex with no 0x; a negative value prints its
        // two's-complement hex, such as ffffffff for -1.
        switch (value) {
            case 0x22:
                name = "PRIVATE";
                break;
            case 0x23:
                name = "YUV_420_888";
                break;
            case 0x100:
                name = "JPEG";
                break;
            default:
                name = "UNKNOWN-" + Integer.toHexString(value);
        }
        return "StreamFormat(" + name + ")";
    }
}
