/*
 * Tests small encoders and JSON type adapters on their own, using hand-written ValueWriter fakes
 * and the JsonInput/JsonOutput test doubles. BlobEncoder must write its two fields in order, and
 * the unsupported encoders must fail on any input. The AtomicInteger and UUID adapters must
 * round-trip values and wrap parse failures in JsonFormatException.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class EncoderFragmentsTest {
    @Test
    public void blobEncoderWritesClearThenEncryptedBlob() throws Exception {
        List written = new ArrayList();
        // Keeps only object-valued fields, as field name then value, so the list shows both the
        // order and the identity of what was written.
        ValueWriter w = new ValueWriter() {
            public ValueWriter add(FieldDescriptor f, int v) { return this; }
            public ValueWriter add(FieldDescriptor f, long v) { return this; }
            public ValueWriter add(FieldDescriptor f, Object v) { written.add(f.name); written.add(v); return this; }
        };
        byte[] clear = {1};
        List encrypted = Arrays.asList("e");
        // Writes clearBlob before encryptedBlob and passes the same references through.
        BlobEncoder.INSTANCE.encode(new BlobMessageData(clear, encrypted), w);
        assertEquals(Arrays.asList("clearBlob", clear, "encryptedBlob", encrypted), written);
        // A BlobMessage that is not a BlobMessageData is cast and fails with ClassCastException.
        assertThrows(ClassCastException.class, () -> BlobEncoder.INSTANCE.encode(new BlobMessage() {}, w));
    }

    @Test
    public void unsupportedEncodersThrowForNullAndOtherValues() {
        for (Encoder e : new Encoder[] {ClassEncoderRegistry.INSTANCE, ProtoEncoders.INSTANCE, ThrowingEncoder.INSTANCE}) {
            // A null value gives NullPointerException and any other value gives
            // ClassCastException, so none of the three encoders accepts input.
            assertThrows(NullPointerException.class, () -> e.encode(null, null));
            assertThrows(ClassCastException.class, () -> e.encode("x", null));
        }
    }

    @Test
    public void atomicIntegerAdapterReadsAndWritesInts() throws Exception {
        AtomicIntegerAdapter a = new AtomicIntegerAdapter();
        // Leading whitespace is skipped before the number is read.
        assertEquals(42, ((AtomicInteger) a.read(new JsonInput(" 42"))).get());
        JsonOutput out = new JsonOutput();
        a.write(out, new AtomicInteger(-7));
        assertEquals("-7", out.text.toString());
        // A string token fails number parsing, and the NumberFormatException is kept as the cause.
        Throwable e = assertThrows(JsonFormatException.class, () -> a.read(new JsonInput("\"x\"")));
        assertTrue(e.getCause() instanceof NumberFormatException);
    }

    @Test
    public void uuidTypeAdapterReadsWritesUuidsAndNull() throws Exception {
        UuidTypeAdapter a = new UuidTypeAdapter();
        UUID id = UUID.fromString("123e4567-e89b-12d3-a456-426614174000");
        JsonOutput out = new JsonOutput();
        a.write(out, id);
        a.write(out, null);
        // A UUID is written quoted and null as a bare literal, with no separator between the two
        // values.
        assertEquals("\"" + id + "\"null", out.text.toString());
        // 38 characters are the 36 of the UUID plus its two quotes, so only the first value is
        // read back.
        assertEquals(id, a.read(new JsonInput(out.text.substring(0, 38))));
        JsonInput in = new JsonInput("null");
        assertNull(a.read(in));
        // Reading null consumes all four characters of the literal.
        assertEquals(4, in.pos);
        Throwable e = assertThrows(JsonFormatException.class, () -> a.read(new JsonInput("\"nope\"")));
        assertEquals("Failed parsing 'nope' as UUID; at path $", e.getMessage());
        assertTrue(e.getCause() instanceof IllegalArgumentException);
    }
}
