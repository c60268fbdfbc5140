package unnamed;

/** Protobuf property of a field: its tag number and integer encoding. */
public final class FieldTag {
    public final int tag;
    public final EncodingDefault intEncoding;

    public FieldTag(int tag, EncodingDefault intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
