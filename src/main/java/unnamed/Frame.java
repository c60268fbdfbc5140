/*
 * Carries the frame's sequence number and a mutable isYuv flag.
 */
package unnamed;

/** One media frame (an RTP packet's payload) with its 16-bit sequence number. */
public final class Frame {
    public final int sequence;

    public Frame(int sequence) {
        this.sequence = sequence;
    }

    /** The sequence number after seq, wrapping at 65536. */
    public static int nextSequence(int seq) {
        // For example, 65535 becomes 0 and 41 becomes 42.
        return (seq + 1) % 65536;
    }

    // Whether the frame is YUV (the renderer then samples YUV input).
    public boolean isYuv;
}
