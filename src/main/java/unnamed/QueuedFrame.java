/*
 * Pairs a frame with a time; compareTo delegates to FrameBuffer.wrapDiff on the two sequence
 * numbers, so time plays no part in ordering.
 */
package unnamed;

/** A frame with its receive time, ordered by sequence number across the 16-bit wrap. */
public final class QueuedFrame implements Comparable<QueuedFrame> {
    public final Frame frame;
    public final long time;

    public QueuedFrame(Frame frame, long time) {
        this.frame = frame;
        this.time = time;
    }

    @Override
    public int compareTo(QueuedFrame other) {
        return FrameBuffer.wrapDiff(frame.sequence, other.frame.sequence);
    }
}
