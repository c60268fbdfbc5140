/*
 * Writes a BlobMessage into a ValueWriter as two named fields: first the clear blob, then the
 * encrypted blob list. The field descriptors are built once in the static block, and INSTANCE is a
 * shared encoder that keeps no state.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class BlobEncoder implements Encoder {
    public static final FieldDescriptor CLEAR_BLOB_FIELD;
    public static final FieldDescriptor ENCRYPTED_BLOB_FIELD;
    public static final BlobEncoder INSTANCE = new BlobEncoder();

    static {
        CLEAR_BLOB_FIELD = FieldDescriptor.of("clearBlob");
        ENCRYPTED_BLOB_FIELD = FieldDescriptor.of("encryptedBlob");
    }

    @Override
    public final void encode(Object obj, Object writer) throws IOException {
        // Both arguments are cast without checks, so other types throw ClassCastException, and the
        // message must also be a BlobMessageData.
        BlobMessage message = (BlobMessage) obj;
        ValueWriter valueWriter = (ValueWriter) writer;

        valueWriter.add(CLEAR_BLOB_FIELD, ((BlobMessageData) message).clearBlob);
        List list = ((BlobMessageData) message).encryptedBlob;

        valueWriter.add(ENCRYPTED_BLOB_FIELD, list);
    }
}
