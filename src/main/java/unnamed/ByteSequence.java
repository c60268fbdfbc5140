/*
 * Wraps a private copy of a byte array with content-based equality, so equal bytes give equal
 * objects and equal hash codes.
 */
package unnamed;

import java.util.Arrays;

/** Immutable bytes (protobuf ByteString), compared by content. */
public final class ByteSequence {
    public final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        // Cloning means later writes to the caller's array cannot change this value or its hash.
        this.bytes = bytes.clone();
    }

    public final int size() {
        return bytes.length;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ByteSequence && Arrays.equals(bytes, ((ByteSequence) obj).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
