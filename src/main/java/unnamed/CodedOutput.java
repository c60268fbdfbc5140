/*
 * Writes protobuf fields into an in-memory byte stream: varints for tags and wire type 0, and
 * little-endian bytes for wire types 1 and 5. Wire type 2 takes a length prefix followed by the
 * raw bytes. The static size helpers count the bytes a varint would take without writing it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/** Protobuf wire-format writer into a byte buffer; a tag is (field << 3) | wire type. */
public final class CodedOutput {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public static int varint32Size(int value) {
        // Negative ints are masked to 32 unsigned bits, so -1 counts as 5 bytes.
        return varint64Size(value & 0xFFFFFFFFL);
    }

    public static int varint64Size(long value) {
        // One byte per 7 bits: 127 takes 1 byte, 128 and 300 take 2.
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    private void writeVarint(long value) {
        // Low 7 bits go first, with the high bit set on every byte but the last; 300 is written as
        // 0xAC 0x02.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    public final void writeTag(int field, int wireType) {
        // Example: field 2 with wire type 2 gives tag 18, one byte.
        writeVarint((field << 3 | wireType) & 0xFFFFFFFFL);
    }

    public final void writeUInt64(long value, int field) {
        writeTag(field, 0);
        writeVarint(value);
    }

    public final void writeFixed64(long value, int field) {
        writeTag(field, 1);
        for (int i = 0; i < 8; i++) {
            // Lowest byte first; write keeps only the low 8 bits of each shifted value.
            out.write((int) (value >>> (8 * i)));
        }
    }

    public final void writeBytes(int field, ByteSequence bytes) {
        writeTag(field, 2);
        // The length prefix is the byte count, written as a varint before the raw bytes.
        writeVarint(bytes.size());
        out.write(bytes.bytes, 0, bytes.size());
    }

    /**
     * Takes field first, unlike writeFixed64 and writeUInt64, which take the value first.
     */
    public final void writeFixed32(int field, int value) {
        writeTag(field, 5);
        for (int i = 0; i < 4; i++) {
            out.write(value >>> (8 * i));
        }
    }
}
