/*
 * Keeps frames in one buffer field that is used two ways. addFrame, pollFrame and reset treat it
 * as a TreeSet of queued frames and are synchronized, while appendBytes treats it as a byte array
 * and is not synchronized. size and lastSeq are likewise shared between these uses, and
 * getRotatedSize also reads them. Sequence numbers wrap at 65536, which wrapDiff accounts for.
 */
package unnamed;

import android.util.Size;

import java.io.Serializable;
import java.util.Arrays;
import java.util.TreeSet;

/** A buffer for storing frames on Android. */
public final class FrameBuffer {
    public static final byte[] START_CODE = new byte[]{0, 0, 1};
    public Serializable buffer;
    public int lastSeq;
    public int size;
    public boolean enabled;

    public synchronized void addFrame(QueuedFrame queuedFrame) {
        // size is overwritten with the sequence of the frame just added.
        size = queuedFrame.frame.sequence;
        ((TreeSet) buffer).add(queuedFrame);
    }

    public Size getRotatedSize(Params params) {
        // A null size from the params is returned unchanged.
        int rotation = params.getInt(0);
        Size frameSize = (Size) params.get(Params.KEY_SIZE, null);
        int facing = lastSeq;
        int isFacing = size;
        if (frameSize != null) {
            // The rotation is turned into degrees and adjusted using the size field and whether
            // lastSeq equals 1.
            int adjusted = Orientation.adjustRotation(Orientation.toDegrees(rotation), isFacing, 1 == facing);
            if (adjusted == 90 || adjusted == 270) { // Swap width and height.
                return new Size(frameSize.getHeight(), frameSize.getWidth());
            }
        }
        return frameSize;
    }

    public void appendBytes(byte[] data, int offset, int limit) {
        if (!enabled) {
            return;
        }
        // limit is the exclusive end, so the copy covers limit - offset bytes.
        int length = limit - offset;
        byte[] current = (byte[]) buffer;
        int bufferLength = size + length;
        // When the array is too small, it grows to twice the needed length. For example, with size
        // 100, 50 new bytes and a 120-byte array, it is copied into a 300-byte array.
        if (current.length < bufferLength) {
            buffer = Arrays.copyOf(current, bufferLength * 2);
        }
        // New bytes go right after the size bytes already held.
        System.arraycopy(data, offset, (byte[]) buffer, size, length);
        size += length;
    }

    public synchronized Frame pollFrame(long streamTime) {
        if (((TreeSet) buffer).isEmpty()) {
            return null;
        }
        QueuedFrame queuedFrame = (QueuedFrame) ((TreeSet) buffer).first();
        int sequence = queuedFrame.frame.sequence;
        // The head frame is released only if it is the next sequence after lastSeq, or once
        // streamTime has reached its queued time. Otherwise the caller gets null and must try
        // again later.
        int expectedSeq = Frame.nextSequence(lastSeq);
        if (sequence != expectedSeq && streamTime < queuedFrame.time) {
            return null;
        }
        ((TreeSet) buffer).pollFirst();
        // Records the released sequence so the next poll expects the one after it.
        lastSeq = sequence;
        return queuedFrame.frame;
    }

    /**
     * Returns first - second, except when the gap is over 1000 and going around the 65536 wrap is
     * shorter than 1000. For example, with first = 65530 and second = 5, the wrapped gap is 5 -
     * 65530 + 65536 = 11, and since first > second the result is -11.
     */
    public static int wrapDiff(int first, int second) {
        int diff = first - second;
        if (Math.abs(diff) > 1000) {
            int wrapped = Math.min(first, second) - Math.max(first, second) + 65536;
            if (wrapped < 1000) {
                return first < second ? wrapped : -wrapped;
            }
        }
        return diff;
    }

    /** Disables the buffer and clears it out. */
    public synchronized void reset() {
        ((TreeSet) buffer).clear();
        enabled = false;
        // Both counters return to -1 along with the cleared set.
        size = -1;
        lastSeq = -1;
    }
}
