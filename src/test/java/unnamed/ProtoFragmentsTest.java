/*
 * Tests the protobuf-lite pieces: the unknown field set's size, writing, growth, equality and
 * immutable empty instance; swapping an immutable repeated field for a mutable copy through an
 * Unsafe field offset; the message's method dispatch; and building one message per name. The test
 * class itself serves as the object whose list field is swapped.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class ProtoFragmentsTest {
    /**
     * Arguments alternate tag and value and are stored in the order given.
     */
    static UnknownFields fields(Object... tagsAndValues) {
        UnknownFields f = UnknownFields.newInstance();
        for (int i = 0; i < tagsAndValues.length; i += 2) f.storeField((Integer) tagsAndValues[i], tagsAndValues[i + 1]);
        return f;
    }

    @Test
    public void unknownFieldsMeasureAndWriteEveryWireType() {
        // Each tag is a field number shifted left by three, or'd with a wire type, so these cover
        // varint, fixed64, length-delimited, start group and a fixed32 nested inside the group.
        UnknownFields group = fields(5 << 3 | 5, 7);
        UnknownFields f = fields(1 << 3, 150L, 2 << 3 | 1, 1L, 3 << 3 | 2, new ByteSequence("hi".getBytes()), 4 << 3 | 3, group);
        CodedOutput out = new CodedOutput();
        f.writeTo(new ProtoWriter(out));
        byte[] expected = {0x08, (byte) 0x96, 0x01, 0x11, 1, 0, 0, 0, 0, 0, 0, 0, 0x1A, 2, 'h', 'i', 0x23, 0x2D, 7, 0, 0, 0, 0x24};
        assertArrayEquals(expected, out.out.toByteArray());
        // The measured size has to match the bytes actually written.
        assertEquals(expected.length, f.getSerializedSize());
    }

    @Test
    public void unknownFieldsRejectEndGroupAndChangesToEmpty() {
        UnknownFields f = fields(4 << 3 | 4, 1L);
        // Wire type 4 is rejected both when measuring and when writing; writing wraps the cause in
        // an IllegalStateException.
        assertThrows(IllegalStateException.class, f::getSerializedSize);
        Throwable e = assertThrows(IllegalStateException.class, () -> f.writeTo(new ProtoWriter(new CodedOutput())));
        assertTrue(e.getCause() instanceof UnknownFieldException);
        assertThrows(UnsupportedOperationException.class, () -> UnknownFields.EMPTY.storeField(8, 1L));
    }

    @Test
    public void unknownFieldsGrowAndCompareInOrder() {
        UnknownFields f = fields(8, 1L, 8, 2L, 8, 3L, 8, 4L, 8, 5L, 8, 6L, 8, 7L, 8, 8L, 8, 9L);
        // Nine stores leave a tag array of 12 slots.
        assertEquals(12, f.tags.length);
        assertEquals(fields(8, 1L, 16, 2L), fields(8, 1L, 16, 2L));
        // Equality depends on field order, not just on the set of fields.
        assertNotEquals(fields(8, 1L, 16, 2L), fields(16, 2L, 8, 1L));
    }

    /**
     * It has to be public because getField only finds public fields, and its offset is what the
     * list utilities read and write.
     */
    public Object list;

    @Test
    public void mutableListUtilsSwapsInAMutableCopy() throws Exception {
        long offset = UnsafeAccess.UNSAFE.objectFieldOffset(getClass().getField("list"));
        list = new MutableProtoList(new Object[] {1, 2, 3, 4}, 4, false);
        // The immutable list of four is swapped for a mutable copy with room for 8, written back
        // into the field, and returned again on the next call.
        MutableProtoList copy = (MutableProtoList) MutableListUtils.getMutableList(offset, this);
        assertSame(copy, list);
        assertEquals(8, copy.elements.length);
        assertSame(copy, MutableListUtils.getMutableList(offset, this));
        list = MutableProtoList.EMPTY;
        // The shared empty list is swapped for a fresh list with room for 10.
        assertEquals(10, ((MutableProtoList) MutableListUtils.getMutableList(offset, this)).elements.length);
    }

    @Test
    public void protoMessageAnswersItsMethods() {
        // Dispatching 6 both returns the default instance and registers it per class, and the
        // other codes give the byte 1, schema objects, a new instance and a builder.
        ProtoMessage m = (ProtoMessage) new ProtoMessage().dispatchMethod(6, null);
        assertSame(m, LiteMessageBase.DEFAULT_INSTANCES.get(ProtoMessage.class));
        assertEquals((byte) 1, m.dispatchMethod(1, null));
        assertTrue(Arrays.asList(((MessageSchemaInfo) m.dispatchMethod(3, null)).objects).contains(NestedMessage.class));
        assertNotSame(m, m.dispatchMethod(4, null));
        assertTrue(((MessageBuilder) m.dispatchMethod(5, null)).instance instanceof ProtoMessage);
        assertNull(ExtensionRegistryLoader.extensionRegistryClass);
    }

    @Test
    public void requestMapperBuildsOneMessagePerName() {
        MessageRequest request = new MessageRequest();
        // Builds one message per name, in order, each holding the same request.
        List out = RequestMapper.buildMessages(request, Arrays.asList("a", "b"));
        assertEquals(2, out.size());
        assertEquals("b", ((MessageProto) out.get(1)).name);
        assertSame(request, ((MessageProto) out.get(0)).field.request);
        assertThrows(NullPointerException.class, () -> RequestMapper.buildMessages(request, null));
    }
}
