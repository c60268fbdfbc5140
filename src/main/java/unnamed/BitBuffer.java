/*
 * The constructor takes the bytes and bounds but keeps nothing.
 */
package unnamed;

/** Bit reader over a NAL unit's bytes, between offset and limit. */
public final class BitBuffer {
    public BitBuffer(byte[] data, int offset, int limit) {
    }
}
