/*
 * Constructed from a tag number and the EncodingDefault used to encode integers.
 */
package unnamed;

/** Protobuf property of a field: its tag number and integer encoding. */
public final class FieldTag {
    public FieldTag(int tag, EncodingDefault intEncoding) {
    }
}
