/*
 * Stores protobuf unknown fields as parallel tag and value arrays. Each tag packs the field number
 * above its low three bits and the wire type in those bits. storeField appends while the instance
 * is mutable, growing the arrays through ensureCapacity. getSerializedSize computes and caches the
 * encoded byte count. writeTo emits the fields in stored order through the writer's CodedOutput,
 * recursing into groups. EMPTY is immutable with zero-length arrays, and newInstance returns a
 * mutable instance with room for eight fields.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFields {
    public int[] tags;
    public Object[] values;
    public static final UnknownFields EMPTY = new UnknownFields(0, new int[0], new Object[0], false);
    public boolean mutable;
    /**
     * -1 means the size has not been computed yet, and any other value is returned as is.
     */
    public int memoizedSize = -1;
    /**
     * Number of live entries. The arrays may be longer than this.
     */
    public int count;

    public UnknownFields(int i, int[] iArr, Object[] objArr, boolean z) {
        this.count = i;
        this.tags = iArr;
        this.values = objArr;
        this.mutable = z;
    }

    public static UnknownFields newInstance() {
        return new UnknownFields(0, new int[8], new Object[8], true);
    }

    public final int getSerializedSize() {
        int serializedSize;
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.count; i3++) {
            int i4 = this.tags[i3];
            int i5 = i4 >>> 3;
            int i6 = i4 & 7;
            switch (i6) {
                case 0:
                    long longValue = (Long) this.values[i3];
                    // Varint field: the tag's varint size plus the value's. Field 1 with value 300
                    // costs 1 byte for the tag and 2 for the value, 3 in total.
                    i2 = CodedOutput.varint64Size(longValue) + CodedOutput.varint32Size(i5 << 3) + i2;
                    break;
                case 1:
                    Long l = (Long) this.values[i3];
                    l.longValue();
                    // Fixed64 values take 8 bytes after the tag, whatever their value.
                    i2 = CodedOutput.varint32Size(i5 << 3) + 8 + i2;
                    break;
                case 2:
                    ByteSequence bytes = (ByteSequence) this.values[i3];
                    int a = CodedOutput.varint32Size(i5 << 3);
                    int f = bytes.size();
                    i2 = ProtoUtils.addLengthDelimitedSize(f, f, a, i2);
                    break;
                case 3:
                    int a2 = CodedOutput.varint32Size(i5 << 3);
                    // A group is framed by a start tag and an end tag of the same field number.
                    // Both encode to the same size, so the tag size is counted twice around the
                    // nested size.
                    serializedSize = ((UnknownFields) this.values[i3]).getSerializedSize() + a2 + a2;
                    i2 = serializedSize + i2;
                    break;
                case 4:
                    // An end-group tag may not be stored as a field of its own, and it is rejected
                    // with IllegalStateException.
                    throw new IllegalStateException(new UnknownFieldException());
                case 5:
                    Integer num = (Integer) this.values[i3];
                    num.intValue();
                    // Fixed32 values take 4 bytes after the tag.
                    i2 = CodedOutput.varint32Size(i5 << 3) + 4 + i2;
                    break;
                default:
                    throw new IllegalStateException(new UnknownFieldException());
            }
        }
        this.memoizedSize = i2;
        return i2;
    }

    public final void storeField(int i, Object obj) {
        if (!this.mutable) {
            Check.unsupportedOperation();
            return;
        }
        // Grows the arrays first, so the write at index count stays in bounds.
        ensureCapacity(this.count + 1);
        int[] iArr = this.tags;
        int i2 = this.count;
        iArr[i2] = i;
        this.values[i2] = obj;
        this.count = i2 + 1;
    }

    public final void writeTo(ProtoWriter protoWriter) {
        if (this.count == 0) {
            return;
        }
        for (int i = 0; i < this.count; i++) {
            int i2 = this.tags[i];
            Object obj = this.values[i];
            int i3 = i2 & 7;
            int i4 = i2 >>> 3;
            switch (i3) {
                case 0:
                    long longValue = (Long) obj;
                    ((CodedOutput) protoWriter.output).writeUInt64(longValue, i4);
                    break;
                case 1:
                    long longValue2 = (Long) obj;
                    ((CodedOutput) protoWriter.output).writeFixed64(longValue2, i4);
                    break;
                case 2:
                    ByteSequence bytes = (ByteSequence) obj;
                    ((CodedOutput) protoWriter.output).writeBytes(i4, bytes);
                    break;
                // Writes a start-group tag, the nested fields and a matching end-group tag for the
                // same field number.
                case 3:
                    ((CodedOutput) protoWriter.output).writeTag(i4, 3);
                    ((UnknownFields) obj).writeTo(protoWriter);
                    ((CodedOutput) protoWriter.output).writeTag(i4, 4);
                    break;
                case 4:
                    Check.fail(new UnknownFieldException());
                    return;
                case 5:
                    int intValue = (Integer) obj;
                    ((CodedOutput) protoWriter.output).writeFixed32(i4, intValue);
                    break;
                default:
                    Check.fail(new UnknownFieldException());
                    return;
            }
        }
    }

    public final void ensureCapacity(int i) {
        if (i > this.tags.length) {
            int i2 = this.count;
            // Grows to 1.5 times count, but never below the requested size or below 8. With count
            // 8 and a need of 9 it becomes 12, and an empty array grows to 8.
            int i3 = (i2 / 2) + i2;
            if (i3 >= i) {
                i = i3;
            }
            if (i < 8) {
                i = 8;
            }
            this.tags = Arrays.copyOf(this.tags, i);
            this.values = Arrays.copyOf(this.values, i);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFields)) {
            return false;
        }
        UnknownFields unknownFields = (UnknownFields) obj;
        int i = this.count;
        // Counts must match. Then tags are compared pairwise, then values with equals, only over
        // the first count slots.
        if (i == unknownFields.count) {
            int[] iArr = this.tags;
            int[] iArr2 = unknownFields.tags;
            for (int i2 = 0; i2 < i; i2++) {
                if (iArr[i2] != iArr2[i2]) {
                    return false;
                }
            }
            Object[] objArr = this.values;
            Object[] objArr2 = unknownFields.values;
            int i3 = this.count;
            for (int i4 = 0; i4 < i3; i4++) {
                if (!objArr[i4].equals(objArr2[i4])) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.count;
        int[] iArr = this.tags;
        int i2 = 17;
        int i3 = 17;
        for (int i4 = 0; i4 < i; i4++) {
            i3 = (i3 * 31) + iArr[i4];
        }
        // Combines count with a base-31 hash of the tags that starts at 17, then adds a base-31
        // hash of the values that also starts at 17.
        int i5 = ((i + 527) * 31) + i3;
        Object[] objArr = this.values;
        int i6 = this.count;
        for (int i7 = 0; i7 < i6; i7++) {
            i2 = (i2 * 31) + objArr[i7].hashCode();
        }
        return i5 + i2;
    }
}
