package unnamed;

/** Bit reader over a NAL unit's bytes, between offset and limit. */
public final class BitBuffer {
    public byte[] data;
    public int byteOffset;
    public int byteLimit;
    public int bitOffset;

    public BitBuffer(byte[] data, int offset, int limit) {
        this.data = data;
        this.byteOffset = offset;
        this.byteLimit = limit;
    }
}
